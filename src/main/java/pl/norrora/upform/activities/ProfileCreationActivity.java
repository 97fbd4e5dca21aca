/*
 * Collects a new user's name, gender and birth year, saves them as a UserProfile and opens
 * MainActivity. onCreate binds and styles the views, wires the gender cards, name watcher and
 * create button, and fills the year wheel. The shared currentProfile gets the gender on each card
 * tap, and the name and year only when the button is pressed. The year array must be filled before
 * it is handed to the wheel, because the wheel's selected index is later read back into that same
 * array.
 */
package pl.norrora.upform.activities;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.ColorUtils;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.CardView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.weigan.loopview.LoopView;

import java.util.Arrays;
import java.util.Calendar;

import pl.norrora.upform.R;
import pl.norrora.upform.entities.UserProfile;
import pl.norrora.upform.storage.AppSharedPreferences;
import pl.norrora.upform.storage.AppStatics;
import pl.norrora.upform.utils.AnimListener;
import pl.norrora.upform.utils.OutlineProvider;

public class ProfileCreationActivity extends BaseActivity {

    @BindView(R.id.name)
    EditText userNameInput;
    @BindView(R.id.birthYearLoopView)
    LoopView birthYearLoopView;
    @BindView(R.id.male_layout)
    CardView maleSelectButton;
    @BindView(R.id.female_layout)
    CardView femaleSelectButton;
    @BindView(R.id.male_icon)
    AppCompatImageView maleIcon;
    @BindView(R.id.createProfileButton)
    Button button;
    @BindView(R.id.female_icon)
    AppCompatImageView femaleIcon;

    /**
     * Holds the wheel's labels with the newest year first; it is filled in onCreate and read again
     * by createProfileAndLaunchMain, so its order must match the wheel's.
     */
    private String[] yearItemList = new String[AppStatics.YEAR_ITERATIONS];
    /**
     * Draft profile shared by the listeners: the gender handlers write userGender, and the name
     * and birth year are set only on the button press.
     */
    UserProfile currentProfile = new UserProfile();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_profile_creation);

        // Binding must follow setContentView, since the annotated fields are looked up in the
        // inflated layout and every use below depends on them.
        ButterKnife.bind(this);
        // Initialize some UI stuff
        OutlineProvider outlineProvider = new OutlineProvider(getResources(), 1, 1, 0);
        userNameInput.setOutlineProvider(outlineProvider);
        maleSelectButton.setOutlineProvider(outlineProvider);
        femaleSelectButton.setOutlineProvider(outlineProvider);

        setElevationDp(userNameInput, 4);
        setElevationDp(maleSelectButton, 4);
        setElevationDp(femaleSelectButton, 4);

        // A tap acts only when female is the current gender, so tapping the already selected male
        // card neither changes the profile nor replays the animations.
        maleSelectButton.setOnClickListener((v) -> {
            if (currentProfile.userGender == AppStatics.FEMALE_SYMBOL) {
                currentProfile.userGender = AppStatics.MALE_SYMBOL;
                playSelectAnimation(maleSelectButton, maleIcon);
                playUnselectAnimation(femaleSelectButton, femaleIcon);
            }
        });

        femaleSelectButton.setOnClickListener((v) -> {
            if (currentProfile.userGender == AppStatics.MALE_SYMBOL) {
                currentProfile.userGender = AppStatics.FEMALE_SYMBOL;
                playSelectAnimation(femaleSelectButton, femaleIcon);
                playUnselectAnimation(maleSelectButton, maleIcon);
            }
        });

        // Item i is the year i years before the current one, so with current year Y index 0 is Y
        // and index 3 is Y - 3.
        int todayYear = Calendar.getInstance().get(Calendar.YEAR);
        for (int i = 0; i < AppStatics.YEAR_ITERATIONS; i++) {
            yearItemList[i] = String.valueOf(todayYear - i);
        }

        userNameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any non-empty name enables the button, even one of only spaces; clearing the
                // field disables it again.
                if(s.toString().length()>=1) {
                    button.setEnabled(true);
                }
                else{
                    button.setEnabled(false);
                }
            }
        });

        button.setOnClickListener(v -> createProfileAndLaunchMain());
        birthYearLoopView.setItems(Arrays.asList(yearItemList));
        // Positions count back from the current year, so starting at DEFAULT_AGE preselects the
        // year that many years ago.
        birthYearLoopView.setCurrentPosition(AppStatics.DEFAULT_AGE);
        birthYearLoopView.setItemsVisibleCount(AppStatics.DATE_WHEEL_VISIBLE);
        birthYearLoopView.setTextSize(AppStatics.DATE_WHEEL_TEXTSIZE);
        birthYearLoopView.setNotLoop();
    }

    /**
     * Maps the wheel's selected index back through yearItemList to a year, e.g. index 2 gives Y -
     * 2, stores the profile through AppSharedPreferences and starts MainActivity without finishing
     * this one. The label was built from an int, so parsing it back cannot fail.
     */
    private void createProfileAndLaunchMain () {
        currentProfile.userName = userNameInput.getText().toString();
        currentProfile.userBirthYear = Integer.valueOf(yearItemList[birthYearLoopView.getSelectedItem()]);

        AppSharedPreferences.getInstance().putUserProfile(currentProfile);
        Intent startMainActivity = new Intent(this, MainActivity.class);
        startActivity(startMainActivity);
    }

    /**
     * Converts dp to pixels with the display density, e.g. 4 dp at density 2.0 gives an elevation
     * of 8 px.
     */
    private void setElevationDp (View view, int elevation) {
        final float pixelDensity = getResources().getDisplayMetrics().density;
        view.setElevation(elevation * pixelDensity);
    }

    /**
     * Pulses the tapped card and swaps its colours. The card grows to 102% and rises 6 px in Z
     * over 150 ms, then returns over another 150 ms. Over 300 ms the background blends from
     * colorPrimary to colorAccent and the icon tint from colorAccent to colorPrimary.
     */
    private void playSelectAnimation (CardView cardView, AppCompatImageView imageView) {
        // The starting Z is captured so the return step and the final reset go back to it.
        float defaultZTranslation = cardView.getTranslationZ();
        cardView.animate().scaleX(1.02f).scaleY(1.02f).translationZ(defaultZTranslation + 6).setDuration(150)
                .setListener(new AnimListener() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        cardView.animate().scaleX(1f).scaleY(1f).translationZ(defaultZTranslation).setDuration(150)
                                .setListener(new AnimListener() {
                                    @Override
                                    public void onAnimationEnd(Animator animation) {
                                        super.onAnimationEnd(animation);
                                        cardView.setScaleX(1f);
                                        cardView.setScaleY(1f);
                                        cardView.setTranslationZ(defaultZTranslation);
                                    }
                                }).start();
                    }
                });

        // The animated fraction from 0 to 1 is the blend ratio, so at 0.5 the colour is an even
        // mix of the two.
        ValueAnimator cardColorAnimator = ValueAnimator.ofFloat(0f, 1f);
        cardColorAnimator.setDuration(300);
        cardColorAnimator.addUpdateListener(
                animation -> cardView.setCardBackgroundColor(
                        ColorUtils.blendARGB(ContextCompat.getColor(this, R.color.colorPrimary),
                                ContextCompat.getColor(this, R.color.colorAccent),
                                (float) animation.getAnimatedValue())));
        cardColorAnimator.start();

        ValueAnimator imageColorAnimator = ValueAnimator.ofFloat(0f, 1f);
        imageColorAnimator.setDuration(300);
        imageColorAnimator.addUpdateListener(
                animation -> imageView.setColorFilter(
                        ColorUtils.blendARGB(ContextCompat.getColor(this, R.color.colorAccent),
                                ContextCompat.getColor(this, R.color.colorPrimary),
                                (float) animation.getAnimatedValue())));
        imageColorAnimator.start();
    }

    /**
     * Reverse colour change for the other card, run alongside the select animation: background
     * from colorAccent back to colorPrimary and tint from colorPrimary to colorAccent over 300 ms,
     * with no pulse.
     */
    private void playUnselectAnimation (CardView cardView, AppCompatImageView imageView) {
        ValueAnimator cardColorAnimator = ValueAnimator.ofFloat(0f, 1f);
        cardColorAnimator.setDuration(300);
        cardColorAnimator.addUpdateListener(
                animation -> cardView.setCardBackgroundColor(
                        ColorUtils.blendARGB(ContextCompat.getColor(this, R.color.colorAccent),
                                ContextCompat.getColor(this, R.color.colorPrimary),
                                (float) animation.getAnimatedValue())));
        cardColorAnimator.start();

        ValueAnimator imageColorAnimator = ValueAnimator.ofFloat(0f, 1f);
        imageColorAnimator.setDuration(300);
        imageColorAnimator.addUpdateListener(
                animation -> imageView.setColorFilter(
                        ColorUtils.blendARGB(ContextCompat.getColor(this, R.color.colorPrimary),
                                ContextCompat.getColor(this, R.color.colorAccent),
                                (float) animation.getAnimatedValue())));
        imageColorAnimator.start();
    }
}

/*
 * Offers English and Polish as choices. Tapping either row sends the matching change-language
 * command to the host activity through FragmentInteractionInterface, with the shared default int
 * as the value. When the view is created, the label for the language AppState currently holds is
 * drawn in the accent colour. The interface reference is set in onAttach and cleared in onDetach,
 * so the click listeners depend on the fragment being attached.
 */
package pl.norrora.upform.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.Objects;

import pl.norrora.upform.R;
import pl.norrora.upform.interfaces.FragmentInteractionInterface;
import pl.norrora.upform.storage.AppState;
import pl.norrora.upform.storage.AppStatics;

public class LanguageSelectFagment extends Fragment {

    private FragmentInteractionInterface interactionInterface;

    @BindView(R.id.backArrow)
    AppCompatImageView backArrow;

    @BindView(R.id.ebBackground)
    RelativeLayout englishButton;

    @BindView(R.id.pbBackground)
    RelativeLayout polishButton;

    @BindView(R.id.englishLabel)
    TextView englishLabel;

    @BindView(R.id.polishLabel)
    TextView polishLabel;

    public LanguageSelectFagment() {
    }

    public static LanguageSelectFagment newInstance() {
        return new LanguageSelectFagment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_language_select_fagment, container, false);
        ButterKnife.bind(this, v);

        // The label texts are set in code from string resources.
        englishLabel.setText(R.string.language_label_english);
        polishLabel.setText(R.string.language_label_polish);

        englishButton.setOnClickListener(view -> {
            interactionInterface.receiveFragmentCommand(AppStatics.FRAGMENT_COMMAND_CHANGE_LANGUAGE_EN, AppStatics.SHARED_DEFAULT_INT);
        });

        polishButton.setOnClickListener(view -> {
            interactionInterface.receiveFragmentCommand(AppStatics.FRAGMENT_COMMAND_CHANGE_LANGUAGE_PL, AppStatics.SHARED_DEFAULT_INT);
        });

        backArrow.setOnClickListener(view ->
                Objects.requireNonNull(getActivity()).onBackPressed());

        // Compares the current language code with the two known constants; any other code leaves
        // both labels in their layout colour. The highlight is set only here, so it shows the
        // language as it was when the view was created.
        switch (AppState.getInstance().getCurrentLanguageString()) {
            case AppStatics.LANGUAGE_CODE_ENGLISH:
                englishLabel.setTextColor(ContextCompat.getColor(englishLabel.getContext(),
                        R.color.colorAccent));
                break;
            case AppStatics.LANGUAGE_CODE_POLISH:
                polishLabel.setTextColor(ContextCompat.getColor(polishLabel.getContext(),
                        R.color.colorAccent));
                break;
            default:
                break;
        }

        return v;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if (context instanceof FragmentInteractionInterface) {
            interactionInterface = (FragmentInteractionInterface) context;
        } else {
            // Throws right away when the host cannot receive commands, because both language rows
            // call interactionInterface.
            throw new RuntimeException(context.toString()
                    + " must implement FragmentInteractionInterface");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared on detach so the fragment keeps no reference to the activity it has left.
        interactionInterface = null;
    }
}

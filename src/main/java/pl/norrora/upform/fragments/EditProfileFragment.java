/*
 * Shows the stored user profile and sends profile commands back to the host activity. On each view
 * creation, it reads the profile from the shared preferences singleton. It shows the name and
 * picks an avatar by gender. It also wires two actions: deleting the profile after a yes/no
 * confirmation, and switching the language. Both actions go through FragmentInteractionInterface,
 * which the host sets in onAttach and which is cleared in onDetach.
 */
package pl.norrora.upform.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatImageView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Objects;

import pl.norrora.upform.R;
import pl.norrora.upform.entities.UserProfile;
import pl.norrora.upform.interfaces.FragmentInteractionInterface;
import pl.norrora.upform.storage.AppSharedPreferences;
import pl.norrora.upform.storage.AppStatics;
import pl.norrora.upform.utils.GlideImageLoader;

public class EditProfileFragment extends Fragment {

    /**
     * The host activity, set in onAttach and set to null in onDetach; it receives the
     * clear-profile and language-change commands.
     */
    private FragmentInteractionInterface interactionInterface;

    @BindView(R.id.delete)
    AppCompatImageView delete;
    @BindView(R.id.avatar)
    CircleImageView avatar;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.changeLanguageButton)
    Button changeLanguage;

    public static EditProfileFragment newInstance() {
        return new EditProfileFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_profile_edit, container, false);
        ButterKnife.bind(this, view);

        // The profile is read again each time the view is created, so the name and avatar follow
        // the latest saved values.
        UserProfile curProfile = AppSharedPreferences.getInstance().getUserProfile();


        // Nothing happens on a tap alone. The clear-profile command goes out only if the user
        // picks yes in the dialog, and picking no just closes it.
        delete.setOnClickListener((view1) -> {
            new AlertDialog.Builder(Objects.requireNonNull(getActivity()))
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .setTitle(R.string.profile_delete_dialog_title)
                    .setMessage(R.string.profile_delete_dialog_text)
                    .setPositiveButton(R.string.dialog_button_yes, (dialog, which) -> {
                        // Sends SHARED_DEFAULT_INT as the command's numeric argument.
                        interactionInterface.receiveFragmentCommand(AppStatics.FRAGMENT_COMMAND_CLEAR_PROFILE, AppStatics.SHARED_DEFAULT_INT);
                    })
                    .setNegativeButton(R.string.dialog_button_no, null)
                    .show();
        });

        name.setText(curProfile.userName);
        // Only the male and female symbols choose an avatar; any other gender value leaves the
        // view with its layout default.
        switch (curProfile.userGender) {
            case AppStatics.MALE_SYMBOL:
                GlideImageLoader.getInstance().loadResourceIntoView(avatar, R.mipmap.profile_male);
                break;
            case AppStatics.FEMALE_SYMBOL:
                GlideImageLoader.getInstance().loadResourceIntoView(avatar, R.mipmap.profile_female);
                break;
        }

        changeLanguage.setOnClickListener(view1 -> {
            onChangeLanguageButtonClick();
        });



        return view;
    }


    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The host has to implement FragmentInteractionInterface, since both buttons send their
        // commands through it; any other host fails at attach.
        if (context instanceof FragmentInteractionInterface) {
            interactionInterface = (FragmentInteractionInterface) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement FragmentInteractionInterface");
        }

    }

    @Override
    public void onDetach() {
        super.onDetach();
        interactionInterface = null;
    }

    private void onChangeLanguageButtonClick(){
        // Sends 0 as the command's numeric argument.
        interactionInterface.receiveFragmentCommand(AppStatics.FRAGMENT_COMMAND_LANGUAGE_CHANGE, 0);
    }
}

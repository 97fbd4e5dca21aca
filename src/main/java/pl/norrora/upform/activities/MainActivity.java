/*
 * Routes all navigation on the main screen. Bottom-bar clicks and fragment commands either replace
 * the screen with a top-level fragment after emptying the back stack, or push a fragment onto the
 * back stack. Filter choices are held in AppState. They are saved with preserveFilters on
 * confirmation, after a recognised scan and in onPause, and reread with restoreFilters at creation
 * and when the profile is cleared. The training tab shows the saved training when preferences hold
 * an id, and otherwise the creation button.
 */
package pl.norrora.upform.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.widget.Toast;

import pl.norrora.upform.R;
import pl.norrora.upform.fragments.EditProfileFragment;
import pl.norrora.upform.fragments.ExcerciseListFragment;
import pl.norrora.upform.fragments.ExerciseDetailsFragment;
import pl.norrora.upform.fragments.FilterLevelFragment;
import pl.norrora.upform.fragments.FilterMainFragment;
import pl.norrora.upform.fragments.FilterMuscleGroupFragment;
import pl.norrora.upform.fragments.LanguageSelectFagment;
import pl.norrora.upform.fragments.MachineListFragment;
import pl.norrora.upform.fragments.TrainingCreationButtonFragment;
import pl.norrora.upform.fragments.TrainingCreationFragment;
import pl.norrora.upform.fragments.TrainingDetailsFragment;
import pl.norrora.upform.interfaces.FragmentInteractionInterface;
import pl.norrora.upform.storage.AppDataStore;
import pl.norrora.upform.storage.AppSharedPreferences;
import pl.norrora.upform.storage.AppState;
import pl.norrora.upform.storage.AppStatics;

/**
 * Main screen: hosts the fragments, reached through the bottom bar, and carries out their commands.
 */
public class MainActivity extends BaseActivity implements FragmentInteractionInterface {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // before super.onCreate: restored fragments take the filters in force
        AppState.getInstance().restoreFilters();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        findViewById(R.id.navigationTraining).setOnClickListener(v -> showTraining());
        findViewById(R.id.navigationExercises).setOnClickListener(v -> showTopLevel(ExcerciseListFragment.newInstance()));
        // The scan result comes back through onActivityResult under SCAN_REQUEST_CODE.
        findViewById(R.id.navigationScan).setOnClickListener(v -> startActivityForResult(
                new Intent(this, QRScannerActivity.class), AppStatics.SCAN_REQUEST_CODE));
        findViewById(R.id.navigationProfile).setOnClickListener(v -> showTopLevel(EditProfileFragment.newInstance()));

        // Only on a fresh start; after recreation the FragmentManager restores the shown fragments
        // itself, so the training screen is not forced over them.
        if (savedInstanceState == null) {
            showTraining();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Saved on every pause so the filters outlive the activity; onCreate restores them.
        AppState.getInstance().preserveFilters();
    }

    /**
     * Dispatches a command string from a fragment; commmandArgument is read only by commands that
     * carry an id or value, and unknown commands fall to default and are ignored.
     */
    @Override
    public void receiveFragmentCommand(String command, int commmandArgument) {
        AppState appState = AppState.getInstance();
        switch (command) {
            // The START_ and selection commands push their screen, so back returns to the screen
            // that sent them.
            case AppStatics.FRAGMENT_COMMAND_START_FILTER_MAIN:
                showOnBackStack(FilterMainFragment.newInstance());
                break;
            case AppStatics.FRAGMENT_COMMAND_START_FILTER_LEVEL:
                showOnBackStack(FilterLevelFragment.newInstance());
                break;
            case AppStatics.FRAGMENT_COMMAND_START_FILTER_MUSCLE:
                showOnBackStack(FilterMuscleGroupFragment.newInstance());
                break;
            case AppStatics.FRAGMENT_COMMAND_START_FILTER_MACHINE:
                showOnBackStack(MachineListFragment.newInstance());
                break;
            case AppStatics.FRAGMENT_COMMAND_EXERCISE_SELECTED:
                showOnBackStack(ExerciseDetailsFragment.newInstance(commmandArgument));
                break;
            case AppStatics.FRAGMENT_COMMAND_START_TRAINING_CREATOR:
                showOnBackStack(TrainingCreationFragment.newInstance());
                break;
            case AppStatics.FRAGMENT_COMMAND_LANGUAGE_CHANGE:
                showOnBackStack(LanguageSelectFagment.newInstance());
                break;
            // Selections are only held in AppState and then pop back to the previous screen; they
            // reach storage when CONFIRM_FILTERS or onPause calls preserveFilters.
            case AppStatics.FRAGMENT_COMMAND_SELECT_LEVEL_FILTER:
                appState.setLevelFilter(commmandArgument);
                getSupportFragmentManager().popBackStack();
                break;
            case AppStatics.FRAGMENT_COMMAND_SELECT_MUSCLE_GROUP_FILTER:
                appState.setMuscleGroupFilter(commmandArgument);
                getSupportFragmentManager().popBackStack();
                break;
            case AppStatics.FRAGMENT_COMMAND_SELECT_MACHINE_FILTER:
                appState.setMachineFilter(commmandArgument);
                getSupportFragmentManager().popBackStack();
                break;
            case AppStatics.FRAGMENT_COMMAND_CONFIRM_FILTERS:
                appState.preserveFilters();
                getSupportFragmentManager().popBackStack();
                break;
            // The id is stored first because showTraining reads it back from preferences to choose
            // the details screen.
            case AppStatics.FRAGMENT_COMMAND_START_TRAINING_DETAILS:
                AppSharedPreferences.getInstance().putTrainingId(commmandArgument);
                showTraining();
                break;
            // showTraining rereads preferences, so the shown screen follows whatever clearTraining
            // left stored.
            case AppStatics.FRAGMENT_COMMAND_CLEAR_TRAINING:
                AppSharedPreferences.getInstance().clearTraining();
                showTraining();
                break;
            // Reloads the filters after the clear, then restarts at the splash screen in a new
            // task with the old task cleared, so back cannot return here.
            case AppStatics.FRAGMENT_COMMAND_CLEAR_PROFILE:
                AppSharedPreferences.getInstance().clearProfile();
                appState.restoreFilters();
                startActivity(new Intent(this, SplashActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                finish();
                break;
            case AppStatics.FRAGMENT_COMMAND_CHANGE_LANGUAGE_EN:
                changeLanguage(AppStatics.LANGUAGE_CODE_ENGLISH);
                break;
            case AppStatics.FRAGMENT_COMMAND_CHANGE_LANGUAGE_PL:
                changeLanguage(AppStatics.LANGUAGE_CODE_POLISH);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful scan that returned data is handled; a cancelled scan does nothing.
        if (requestCode == AppStatics.SCAN_REQUEST_CODE && resultCode == RESULT_OK && data != null) {
            // -1: the code is no machine's
            int machineId = AppDataStore.getInstance().getMachineIdFromQR(data.getStringExtra(AppStatics.KEY_QR_VALUE));
            if (machineId >= 0) {
                // The scanned machine becomes the filter and is saved at once, then the exercise
                // list is shown as a top-level screen.
                AppState.getInstance().setMachineFilter(machineId);
                AppState.getInstance().preserveFilters();
                showTopLevel(ExcerciseListFragment.newInstance());
            } else {
                Toast.makeText(this, R.string.qr_not_recognized_message, Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Stores the new language, empties the cached data, and recreates the activity so
     * attachBaseContext applies the new locale to the rebuilt screen.
     */
    private void changeLanguage(String languageCode) {
        AppState.getInstance().setCurrentLanguageString(languageCode);
        AppDataStore.getInstance().clearDataStore();
        recreate();
    }

    // the kept plan, else the button that creates one
    private void showTraining() {
        int trainingId = AppSharedPreferences.getInstance().getTrainingId();
        // SHARED_DEFAULT_INT marks that no training id has been saved.
        showTopLevel(trainingId != AppStatics.SHARED_DEFAULT_INT
                ? TrainingDetailsFragment.newInstance(trainingId)
                : TrainingCreationButtonFragment.newInstance());
    }

    private void showTopLevel(Fragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // A null name with INCLUSIVE pops every back-stack entry, so back from a top-level screen
        // leaves the activity; it runs immediately so the pops finish before the replace.
        fragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        fragmentManager.beginTransaction().replace(R.id.fragmentContainer, fragment).commit();
    }

    /**
     * The replaced screen is kept on the back stack, so back or popBackStack brings it back.
     */
    private void showOnBackStack(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.fragmentContainer, fragment)
                .addToBackStack(null).commit();
    }
}

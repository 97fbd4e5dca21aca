/*
 * Collects the app's shared constants in one non-instantiable holder: log tag, animation timings,
 * defaults, shared-preference keys and sentinels, language codes, raw-resource base names,
 * fragment command strings, request codes and list layout values. The storage classes read the
 * keys and sentinels. The loaders join a language code, UNDERSCORE_SEPARATOR and a RES_NAME value
 * to name the raw resource they load.
 */
package pl.norrora.upform.storage;

public final class AppStatics {
    /**
     * The private constructor and the final class keep this a pure constant holder that cannot be
     * instantiated or extended.
     */
    private AppStatics() {}

    // Log tag
    public static final String APP_IDENTIFIER = "UpformApp";

    // String separator
    public static final String UNDERSCORE_SEPARATOR = "_";

    // date wheel viscol
    public static final int DATE_WHEEL_VISIBLE = 5;
    public static final float DATE_WHEEL_TEXTSIZE = 20.0f;

    // animation values
    public static final long FADE_DURATION = 200L;
    /**
     * Derived as 200 + 200 / 4 = 250; the division is on longs and truncates, so a duration of 202
     * would give 202 + 50 = 252.
     */
    public static final long FADE_DELAY = FADE_DURATION + (FADE_DURATION / 4);

    // default values
    public static final int DEFAULT_AGE = 25;
    /**
     * TrainingDataLoader stores a training's target gender as the first char of its JSON string,
     * the same type as these symbols.
     */
    public static final char MALE_SYMBOL = 'M';
    public static final char FEMALE_SYMBOL = 'F';

    // shared preferences key & values
    static final String SHARED_ID_USER_BIRTH_YEAR = "UpformAppUserBirthYear";
    /**
     * The SHARED_ID keys are package-private, so only classes in this storage package, such as
     * AppSharedPreferences, can name them.
     */
    static final String SHARED_ID_USER_GENDER = "UpformAppUserGender";
    static final String SHARED_ID_USER_NAME = "UpformAppUserName";
    static final String SHARED_ID_LANGUAGE_STRING = "UpformAppSelectedLanguage";
    static final String SHARED_ID_TRAINING_ID = "UpformAppSelectedTrainingId";
    static final String SHARED_ID_FRAGMENT_TAG_STACK = "UpformAppFragmentTagStack";
    static final String SHARED_ID_SAVE_FILTER_LEVEL = "UpformAppStateFilterLevel";
    static final String SHARED_ID_SAVE_FILTER_MACHINE = "UpformAppStateFilterMachine";
    static final String SHARED_ID_SAVE_FILTER_MUSCLE_GROUP = "UpformAppStateFilterMuscleGroup";
    /**
     * AppState compares the stored language string with this value to detect that no language was
     * saved, and then falls back to the device locale.
     */
    public static final String SHARED_DEFAULT_STRING = "VALUE_MISSING";
    public static final int SHARED_DEFAULT_INT = -999;
    /**
     * This gender default is a String, and "X" matches neither MALE_SYMBOL nor FEMALE_SYMBOL.
     */
    public static final String SHARED_DEFAULT_GENDER = "X";

    // save instance state keys
    public static final String ARG_SELECTED_TRAINING = "selectedTraining";
    public static final String ARG_SELECTED_EXERCISE = "selectedExercise";

    // float digit picker
    public static final int YEAR_ITERATIONS = 101;

    // localization string values
    public static final String LANGUAGE_CODE_ENGLISH = "en";
    /**
     * Only these two codes survive AppState's language resolution, and each becomes a resource
     * prefix: "en" + "_" + RES_NAME_MACHINE gives "en_machines".
     */
    public static final String LANGUAGE_CODE_POLISH = "pl";
    public static final String COUNTRY_CODE_ENGLISH = "GB";
    public static final String COUNTRY_CODE_POLISH = "PL";
    /**
     * RES_NAME_TRAINING_AIM is read by TrainingGoalDataLoader and RES_NAME_TRAINING_LEVEL by
     * TrainingLevelDataLoader; each remaining name is read by the loader of the same subject.
     */
    public static final String RES_NAME_TRAINING_AIM = "training_goals";
    public static final String RES_NAME_TRAINING_LEVEL = "advancement_levels";
    public static final String RES_NAME_EXERCISE = "exercises";
    public static final String RES_NAME_MACHINE = "machines";
    public static final String RES_NAME_MUSCLE_GROUP = "muscle_groups";
    public static final String RES_NAME_TRAINING = "trainings";


    // fragment commands
    public static final String FRAGMENT_COMMAND_LANGUAGE_CHANGE = "MAIN_CHANGE_LANGUAGE";
    /**
     * Every fragment command string in this block is distinct from the others.
     */
    public static final String FRAGMENT_COMMAND_START_FILTER_MAIN = "MAIN_SHOW_FILTER_MAIN";
    public static final String FRAGMENT_COMMAND_START_FILTER_LEVEL = "MAIN_SHOW_FILTER_LEVEL";
    public static final String FRAGMENT_COMMAND_START_FILTER_MUSCLE = "MAIN_SHOW_FILTER_MUSCLE_GROUP";
    public static final String FRAGMENT_COMMAND_START_FILTER_MACHINE = "MAIN_SHOW_MACHINE_LIST";

    public static final String FRAGMENT_COMMAND_START_TRAINING_DETAILS = "MAIN_SHOW_TRAINING_DETAILS";
    public static final String FRAGMENT_COMMAND_START_TRAINING_CREATOR = "MAIN_SHOW_TRAINING_CREATOR";

    public static final String FRAGMENT_COMMAND_CLEAR_PROFILE = "CLEAR_PROFILE_RESTART_APP";
    public static final String FRAGMENT_COMMAND_CLEAR_TRAINING = "CLEAR_TRAINING_MOVE_TO_BUTTON";
    public static final String FRAGMENT_COMMAND_CONFIRM_FILTERS = "FRAGMENT_CONFIRM_FILTER_SELECTION";
    public static final String FRAGMENT_COMMAND_CHANGE_LANGUAGE_EN = "OVERRIDE_APP_LANGUAGE_ENGLISH";
    public static final String FRAGMENT_COMMAND_CHANGE_LANGUAGE_PL = "OVERRIDE_APP_LANGUAGE_POLISH";
    public static final String FRAGMENT_COMMAND_EXERCISE_SELECTED = "MAIN_SHOW_EXERCISE_DETAILS";
    public static final String FRAGMENT_COMMAND_SELECT_MUSCLE_GROUP_FILTER = "FRAGMENT_SELECT_MUSCLE_GROUPS";
    public static final String FRAGMENT_COMMAND_SELECT_LEVEL_FILTER = "FRAGMENT_SELECT_LEVEL_FILTER";
    public static final String FRAGMENT_COMMAND_SELECT_MACHINE_FILTER = "FRAGMENT_SELECT_MACHINE_FILTER";
    public static final String FRAGMENT_COMMAND_SHOW_TRAINING_CREATOR_BUTTON = "MAIN_SHOW_CREATOR_BUTTON";

    // qr scanner data
    public static final String KEY_QR_TYPE = "SCANNED_QR_TYPE";
    public static final String KEY_QR_VALUE = "SCANNED_QR_VALUE";

    public static final int REQUEST_CAMERA_PERMISSION = 256;
    public static final int SCAN_REQUEST_CODE = 512;
    public static final int ARG_DEFAULT_SELECTED_ITEM = 0;

    // remote video tag
    public static final String ARG_TAG_SELECTED_VIDEO = "ARG_TAG_SELECTED_VIDEO";

    // item layouts
    public static final int TYPE_SECTION = 101;
    public static final int TYPE_WARMUP = 102;
    public static final int TYPE_EXERCISE = 103;

    // list elevation
    public static final int ITEM_ELEVATION_DP = 4;

    // shared preferences defined filters
    public static final String FILTER_LEVEL = "StateFilterLevel";
    /**
     * Each FILTER value is its SHARED_ID_SAVE_FILTER counterpart without the leading
     * APP_IDENTIFIER text, for example StateFilterLevel versus UpformAppStateFilterLevel.
     */
    public static final String FILTER_MACHINE = "StateFilterMachine";
    public static final String FILTER_MUSCLE_GROUP = "StateFilterMuscleGroup";

    // exercise grid column count
    public static final int EXERCISE_LIST_COLUMN_COUNT = 2;

    // machine grid column count
    public static final int MACHINE_LIST_COLUMN_COUNT = 2;
}

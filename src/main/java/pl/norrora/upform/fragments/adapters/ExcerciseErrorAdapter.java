package pl.norrora.upform.fragments.adapters;

import java.util.ArrayList;

/**
 * The errors (and muscles) of an exercise: rows as the instructions have them.
 */
public class ExcerciseErrorAdapter extends ExcerciseInstructionsAdapter {

    public ExcerciseErrorAdapter(ArrayList<String> items) {
        super(items);
    }
}

/*
 * Adapts a list of strings to a RecyclerView: each row inflates a layout whose root is a TextView
 * held in a view holder, and binding sets the string at that position as its text.
 */
package pl.norrora.upform.fragments.adapters;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

import pl.norrora.upform.R;

/**
 * One text row for each string of an exercise's list (instructions, errors, muscles).
 */
public class ExcerciseInstructionsAdapter extends RecyclerView.Adapter<ExcerciseInstructionsAdapter.TextRowViewHolder> {

    /**
     * The caller's list is kept by reference, so changes to it show only after the adapter is
     * notified.
     */
    private final ArrayList<String> listObjects;

    public ExcerciseInstructionsAdapter(ArrayList<String> items) {
        listObjects = items;
    }

    @NonNull
    @Override
    public TextRowViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The cast requires the root view of element_exercise_text_row to be a TextView.
        return new TextRowViewHolder((TextView) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.element_exercise_text_row, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull TextRowViewHolder holder, int position) {
        holder.textDisplay.setText(listObjects.get(position));
    }

    @Override
    public int getItemCount() {
        return listObjects.size();
    }

    static class TextRowViewHolder extends RecyclerView.ViewHolder {
        final TextView textDisplay;

        TextRowViewHolder(TextView view) {
            super(view);
            textDisplay = view;
        }
    }
}

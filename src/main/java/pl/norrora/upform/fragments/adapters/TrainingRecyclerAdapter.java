/*
 * Shows a training plan in a RecyclerView as a mixed list of section headers, warm-up cards and
 * exercise cards. Each CombinedTrainingDetail carries a type character, which getItemViewType maps
 * to an AppStatics view type. onCreateViewHolder inflates either a section layout or the shared
 * card layout, and onBindViewHolder fills the holder from the matching element. Warm-up and
 * training entries reuse one card holder and differ only in the labels and values written into it.
 * Tapping a card sends the element id to the FragmentInteractionInterface given at construction.
 */
package pl.norrora.upform.fragments.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

import pl.norrora.upform.R;
import pl.norrora.upform.UpformApplication;
import pl.norrora.upform.entities.CombinedTrainingDetail;
import pl.norrora.upform.entities.CombinedTrainingElement;
import pl.norrora.upform.entities.CombinedWarmupElement;
import pl.norrora.upform.interfaces.FragmentInteractionInterface;
import pl.norrora.upform.storage.AppStatics;
import pl.norrora.upform.utils.GlideImageLoader;

public class TrainingRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    /**
     * Read by position on every count, type and bind call and must not be null. The caller's list
     * is stored as is, so later changes to it need a RecyclerView notify call to show.
     */
    private ArrayList<CombinedTrainingDetail> trainingItems = null;
    /**
     * May be null; the click handlers check it before sending a command.
     */
    private FragmentInteractionInterface interactionInterface = null;

    public TrainingRecyclerAdapter(ArrayList<CombinedTrainingDetail> trainingItems, FragmentInteractionInterface interactionInterface)
    {
        super();
        this.trainingItems = trainingItems;
        this.interactionInterface = interactionInterface;
    }

    /**
     * Holder for the card layout shared by warm-up and training rows. Its two labels and two
     * values are written again on each bind.
     */
    class ExerciseViewHolder extends RecyclerView.ViewHolder
    {
        @BindView(R.id.rootCardLayout)
        CardView excerciseCardRoot;
        @BindView(R.id.exerciseMiniatureDisplay)
        ImageView miniatureDisplay;
        @BindView(R.id.exerciseNameDisplay)
        TextView elementName;
        @BindView(R.id.leftLabel)
        TextView leftLabel;
        @BindView(R.id.rightLabel)
        TextView rigthLabel;
        @BindView(R.id.leftValue)
        TextView leftValue;
        @BindView(R.id.rightValue)
        TextView rightValue;

        ExerciseViewHolder(View inflatedView)
        {
            super(inflatedView);
            ButterKnife.bind(this,inflatedView);
        }
    }

    class SectionViewHolder extends RecyclerView.ViewHolder
    {
        @BindView(R.id.sectionLabel)
        TextView sectionName;

        SectionViewHolder(View inflatedView)
        {
            super(inflatedView);
            ButterKnife.bind(this,inflatedView);
        }
    }

    @Override
    public int getItemViewType(int position)
    {
        // The default also covers any type character other than S, W or T, so such rows get the
        // card layout.
        int viewType = AppStatics.TYPE_EXERCISE;
        switch(this.trainingItems.get(position).getDetailType())
        {
            case 'S':
                viewType = AppStatics.TYPE_SECTION;
                break;
            case 'W':
                viewType = AppStatics.TYPE_WARMUP;
                break;
            case 'T':
                viewType = AppStatics.TYPE_EXERCISE;
                break;
        }
        return viewType;
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        RecyclerView.ViewHolder vh = null;
        switch (viewType)
        {
            case AppStatics.TYPE_SECTION:
                View sectionView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.element_section_in_training, parent, false);
                vh = new TrainingRecyclerAdapter.SectionViewHolder(sectionView);
                break;
            // Warm-up, exercise and any other view type share the card layout, which is what lets
            // onBindViewHolder cast both W and T rows to ExerciseViewHolder.
            default:
                View workoutView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.element_in_training, parent, false);
                vh = new TrainingRecyclerAdapter.ExerciseViewHolder(workoutView);

        }
        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position)
    {
        CombinedTrainingDetail item =  this.trainingItems.get(position);
        // The casts below depend on getItemViewType and onCreateViewHolder having paired S with a
        // SectionViewHolder and W or T with an ExerciseViewHolder.
        switch(item.getDetailType())
        {
            case 'S':
                ( (TrainingRecyclerAdapter.SectionViewHolder) holder )
                        .sectionName.setText(item.sectionName);
                break;
            case 'W':
                if(item.warmupElement != null)
                {
                    this.initWarmupItem((ExerciseViewHolder) holder, item.warmupElement);
                }
                break;
            case 'T':
                if(item.trainingElement != null)
                {
                    this.initTrainingItem((ExerciseViewHolder) holder, item.trainingElement);
                }
                break;
        }
    }

    @Override
    public int getItemCount()
    {
        return this.trainingItems.size();
    }

    private void  initWarmupItem(ExerciseViewHolder holder, CombinedWarmupElement item)
    {
        final Context context = holder.itemView.getContext();

        // The interval text is appended directly after the name, so any spacing has to come from
        // intervalString itself. Without an interval, only the name is shown.
        if(item.intervalString != null)
        {
            String nameLabelWithInterval = item.exerciseName + item.intervalString;
            holder.elementName.setText(nameLabelWithInterval);
        }
        else
        {
            holder.elementName.setText(item.exerciseName);
        }

        holder.leftLabel.setText(R.string.label_fast_work);
        holder.rigthLabel.setText(R.string.label_slow_work);

        // Values are whole seconds followed by the short seconds suffix; for example fastWorkSec
        // 30 gives "30" plus the suffix. slowWorkSec fills the right value the same way.
        String leftLabelString = Integer.toString(item.fastWorkSec) +
                context.getString(R.string.string_component_seconds_short);

        holder.leftValue.setText(leftLabelString);

        String rightLabelString = Integer.toString(item.slowWorkSec) +
                context.getString(R.string.string_component_seconds_short);

        holder.rightValue.setText(rightLabelString);

        GlideImageLoader.getInstance().loadResourceIntoView(holder.miniatureDisplay,
                item.miniatureResourceId);

        // Each bind replaces the previous listener. The lambda captures this element, so a tap
        // sends the id of the row most recently bound to this card.
        holder.excerciseCardRoot.setOnClickListener((view)->
        {
            if(this.interactionInterface != null)
            {
                this.interactionInterface.receiveFragmentCommand(
                        AppStatics.FRAGMENT_COMMAND_EXERCISE_SELECTED, item.id);
            }
        });
    }

    private void  initTrainingItem(ExerciseViewHolder holder, CombinedTrainingElement item)
    {
        final Context context = holder.itemView.getContext();

        holder.elementName.setText(item.exerciseName);
        holder.leftLabel.setText(R.string.label_repeats);
        holder.rigthLabel.setText(R.string.label_station);

        // Shows series times repeats; for example exerciseSeries 3 and exerciseRepeats 12 give
        // "3", the multiply string, then "12".
        String leftTValueString = Integer.toString(item.exerciseSeries) +
                context.getString(R.string.string_component_multiply) +
                Integer.toString(item.exerciseRepeats);

        holder.leftValue.setText(leftTValueString);

        StringBuilder station = new StringBuilder();

        // Each station id is followed by the separator string. stationIds must not be null, and an
        // empty array leaves the builder empty.
        for(int i = 0; i < item.stationIds.length; i++)
        {
            station.append(Integer.toString(item.stationIds[i]));
            station.append(UpformApplication.getInstance()
                    .getString(R.string.string_component_comma_separator_narrow));
        }

        // Removes the last character of the built text, which is the end of the final separator.
        // The length check stops an empty station list from causing an index error.
        if (station.length() > 0)
        {
            station.deleteCharAt(station.length() - 1);
        }

        holder.rightValue.setText(station.toString());

        GlideImageLoader.getInstance().loadResourceIntoView(holder.miniatureDisplay,
                item.miniatureResourceId);

        // Sends the same selection command as warm-up cards, carrying this training element's id.
        holder.excerciseCardRoot.setOnClickListener((view)->
        {
            if(this.interactionInterface != null)
            {
                this.interactionInterface.receiveFragmentCommand(
                        AppStatics.FRAGMENT_COMMAND_EXERCISE_SELECTED, item.id);
            }
        });
    }
}

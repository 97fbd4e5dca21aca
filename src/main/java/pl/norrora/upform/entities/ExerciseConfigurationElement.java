/*
 * Links one exercise id to its repeat and series counts within a training.
 */
package pl.norrora.upform.entities;

public class ExerciseConfigurationElement{
    public int exerciseId;
    public int exerciseRepeats;
    public int exerciseSeries;
}

/*
 * Carries an exercise's name, miniature resource id, series and repeat counts, and station ids.
 */
package pl.norrora.upform.entities;

public class CombinedTrainingElement extends DataEntity {
    public String exerciseName;
    public int miniatureResourceId;
    public int exerciseSeries;
    public int exerciseRepeats;
    public int[] stationIds;
}

/*
 * Describes a training: its warmup length in seconds, its warmup and exercise configuration
 * arrays, its aim and level references, its target gender and its age bounds.
 */
package pl.norrora.upform.entities;

public class Training extends DataEntity {
    public int warmupDurationSec;
    public WarmupConfigurationElement[] warmupConfiguration;
    public ExerciseConfigurationElement[] exerciseConfiguration;
    public int refTrainingAim;
    public int refTrainingLevel;
    public char targetGender;
    public int minimumTrainingAge;
    public int maximumTrainingAge;

}

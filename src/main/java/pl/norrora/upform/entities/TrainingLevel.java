/*
 * Names a training level together with a resource name, keyed by the inherited id.
 */
package pl.norrora.upform.entities;

public class TrainingLevel extends DataEntity {
    public String trainingLevelName;
    public String trainingLevelResName;
}

/*
 * Names a training aim together with a resource name, keyed by the inherited id.
 */
package pl.norrora.upform.entities;

public class TrainingAim extends DataEntity{
    public String trainingAimName;
    public String trainingAimResName;
}

/*
 * Names a muscle group; the group's id comes from the base entity.
 */
package pl.norrora.upform.entities;

public class MuscleGroup extends DataEntity {
    public String muscleGroupName;
}

/*
 * Describes one exercise with its texts, level, muscle group and machine references, and resource
 * names. Equality and hashing use the same narrowed set of fields. They compare the id, name and
 * level, but for each array only its length, so two exercises whose reference arrays have the same
 * sizes but different contents count as equal.
 */
package pl.norrora.upform.entities;

import java.lang.reflect.Array;
import java.util.Objects;

public final class Exercise extends DataEntity {
    public String exerciseName;
    public String exerciseDescription;
    public int refExcerciseLevel;
    public int[] refMuscleGroups;
    public int[] refMachines;
    public String exerciseMuscleResName;
    public String exerciseVideoResName;
    public String[] exerciseInstructions;
    public String[] exerciseErrors;
    public String[] exerciseMuscles;

    /**
     * Lists exactly the fields that equals compares, so equal objects always produce equal hashes.
     * Arrays are reduced to their lengths here too.
     */
    private Object[] getSignificantFields() {

        return new Object[]{id, exerciseName, refExcerciseLevel, lengthOf(refMuscleGroups), lengthOf(refMachines), lengthOf(exerciseInstructions), lengthOf(exerciseErrors), lengthOf(exerciseMuscles)};
    }

    @Override
    public boolean equals(Object o){
        if (o == this) return true;
        if (!(o instanceof Exercise)) {
            return false;
        }
        Exercise that = (Exercise) o;
        // Matches getSignificantFields field for field. For example, refMachines {1, 2} against
        // {3, 4} passes, because both lengths are 2, and a null array equals an empty one because
        // both count as 0.
        return !(that.id != this.id
                || !that.exerciseName.equals(this.exerciseName)
                || (that.refExcerciseLevel != this.refExcerciseLevel)
                ||(lengthOf(that.refMuscleGroups) != lengthOf(this.refMuscleGroups))
                ||(lengthOf(that.refMachines) != lengthOf(this.refMachines))
                ||(lengthOf(that.exerciseInstructions) != lengthOf(this.exerciseInstructions))
                ||(lengthOf(that.exerciseErrors) != lengthOf(this.exerciseErrors))
                ||(lengthOf(that.exerciseMuscles) != lengthOf(this.exerciseMuscles)));
    }

    @Override
    public int hashCode() {
        // Passing the Object[] as the varargs array hashes its elements, so the result follows the
        // listed field values.
        return Objects.hash(getSignificantFields());
    }

    // a list the data leaves out counts as empty
    private static int lengthOf(Object array) {
        // Array.getLength accepts any array type, so this one helper serves both the int[] and
        // String[] fields.
        return array == null ? 0 : Array.getLength(array);
    }

    /**
     * Builds " Name: <name> Errors: " and then each error followed by ", ". It ends with Object's
     * default text in square brackets.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(" Name: ");
        sb.append(exerciseName);
        sb.append(" Errors: ");
        for(String error:exerciseErrors){
            sb.append(error);
            sb.append(", ");
        }
        sb.append("[");
        sb.append(super.toString());
        sb.append("]");
        return sb.toString();
    }

}

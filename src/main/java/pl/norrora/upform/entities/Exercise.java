package pl.norrora.upform.entities;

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

    private Object[] getSignificantFields() {

        return new Object[]{id, exerciseName, refExcerciseLevel, refMuscleGroups, refMachines, exerciseInstructions.length, exerciseErrors.length, exerciseMuscles.length};
    }

    @Override
    public boolean equals(Object o){
        if (o == this) return true;
        if (!(o instanceof Exercise)) {
            return false;
        }
        Exercise that = (Exercise) o;
        return that.id != this.id
                || !that.exerciseName.equals(this.exerciseName)
                || (that.refExcerciseLevel != this.refExcerciseLevel)
                ||(that.refMuscleGroups.length != this.refMuscleGroups.length)
                ||(that.refMachines.length != this.refMachines.length)
                ||(that.exerciseInstructions.length != this.exerciseInstructions.length)
                ||(that.exerciseErrors.length != this.exerciseErrors.length)
                ||(that.exerciseMuscles.length != this.exerciseMuscles.length)
                        ? false : true;
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(getSignificantFields());
    }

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

package pl.norrora.upform.entities;

public class DescriptorFilters{
    public int levelFilter = -999;
    public int muscleGroupFilter = -999;
    public int machineFilter = -999;

}

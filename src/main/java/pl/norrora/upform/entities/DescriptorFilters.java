/*
 * Holds the level, muscle-group and machine filter values, each starting at the shared default
 * integer until it is set.
 */
package pl.norrora.upform.entities;

import pl.norrora.upform.storage.AppStatics;

public class DescriptorFilters{
    public int levelFilter = AppStatics.SHARED_DEFAULT_INT;
    public int muscleGroupFilter = AppStatics.SHARED_DEFAULT_INT;
    public int machineFilter = AppStatics.SHARED_DEFAULT_INT;

}

/*
 * Carries a warmup exercise's name, miniature resource id, interval text, and slow and fast work
 * seconds.
 */
package pl.norrora.upform.entities;

public class CombinedWarmupElement extends DataEntity {
    public String exerciseName;
    public int miniatureResourceId;
    public String intervalString;
    public int slowWorkSec;
    public int fastWorkSec;
}

/*
 * Links a warmup exercise id to its slow and fast work seconds and an interval value.
 */
package pl.norrora.upform.entities;

public class WarmupConfigurationElement {
    public int exerciseId;
    public int slowWorkSeconds;
    public int fastWorkSeconds;
    public int exerciseInterval;
}

/*
 * Receives preload progress; AppDataStore.preloadAllData reports values from 0 to 100.
 */
package pl.norrora.upform.interfaces;

public interface DataPreloadProgressListener
{
    void updateProgressValue(float progress);
}

/*
 * Holds one entry of a combined training list: a type character, kept private behind a getter,
 * plus a warmup element, a training element and a section name, each of which may be null.
 */
package pl.norrora.upform.entities;

import android.support.annotation.Nullable;

public class CombinedTrainingDetail {
    private char detailType;
    @Nullable public CombinedWarmupElement warmupElement;
    @Nullable public CombinedTrainingElement trainingElement;
    @Nullable public String sectionName;

    public CombinedTrainingDetail(char detailType,@Nullable  CombinedWarmupElement warmupElement, @Nullable CombinedTrainingElement trainingElement, @Nullable String sectionName) {
        this.detailType = detailType;
        this.warmupElement = warmupElement;
        this.trainingElement = trainingElement;
        this.sectionName = sectionName;
    }

    public char getDetailType() {
        return detailType;
    }
}

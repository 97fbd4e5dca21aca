/*
 * Stores the user's name, gender symbol and birth year; the gender starts as the male symbol.
 */
package pl.norrora.upform.entities;

import pl.norrora.upform.storage.AppStatics;

public final class UserProfile {
    public String userName;
    public char userGender = AppStatics.MALE_SYMBOL;
    public int userBirthYear;
}

package pl.norrora.upform.entities;

public final class UserProfile {
    public String userName;
    public char userGender = 'M';
    public int userBirthYear;
}

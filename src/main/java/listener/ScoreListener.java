package listener;

/**
 * The steps that the profile screen asks its activity to open.
 */
public interface ScoreListener {
    void onShowAge();

    void onShowEducation();

    void onShowLanguage();

    void onShowLanguageHidden();

    void onShowWork();

    void onShowWorkHidden();

    void onShowSkills();

    void onShowSkillsHidden();

    void onShowSpouse();
}

/*
 * Holds one user record as 28 mutable fields: mostly strings, int CLB and work-experience counts,
 * two primitive certificate flags, and a nullable Integer primarySpouseCLB and Boolean
 * maritalStatus. Instances are built in one of three ways: empty and then filled through setters,
 * as the DAO's findById does; all at once through the 28-argument constructor; or through a masked
 * variant that can zero chosen arguments first. equals and hashCode cover all 28 fields, and
 * toString prints them all, so two objects with identical fields compare equal and hash alike. No
 * method validates or converts any value.
 */
package app.crs;

import util.ObjectEquality;

public class CrsUserInfo {

    /**
     * Leaves every reference field null, every int 0 and both primitive booleans false. findById
     * starts from this state and assigns each column through the setters, so any value not
     * assigned afterwards keeps these defaults.
     */
    public CrsUserInfo() {
    }

    /**
     * Copies each argument straight into its field with no checks, so null strings, negative
     * counts and a null maritalStatus or primarySpouseCLB are all stored as given. The parameter
     * order differs from both the field declaration order and the DAO's alphabetical column order,
     * so positional callers must follow this signature exactly. Several adjacent parameters share
     * a type, such as the four score strings, and swapping two of them still compiles.
     */
    public CrsUserInfo(String id, String age, String educationOutsideCanada, String educationInsideCanada, String primaryScore,
                       String primaryScoreMaried, String secondaryScoreMaried, String secondaryScore,
                       String secondarySpouseScore, String primarySpouseScore, int primaryCLB, int secondaryCLB,
                       String primaryLang, String secondaryLang, int secondarySpouseCLB, Integer primarySpouseCLB,
                       String additionalJobOffer, String additionalPrCitizen, String additionalNomination,
                       String spsEducationOutsideCanada, String spsEducationInsideCanada, int canWorkExp, int forWorkExp,
                       boolean certiOfQuali, Boolean marital_status, int canWorkExpSpouse, int forWorkExpSpouse,
                       boolean certiOfQualiSpouse) {
        this.id = id;
        this.age = age;
        this.educationOutsideCanada = educationOutsideCanada;
        this.educationInsideCanada = educationInsideCanada;
        this.primaryScore = primaryScore;
        this.primaryScoreMaried = primaryScoreMaried;
        this.secondaryScoreMaried = secondaryScoreMaried;
        this.secondaryScore = secondaryScore;
        this.secondarySpouseScore = secondarySpouseScore;
        this.primarySpouseScore = primarySpouseScore;
        this.primaryCLB = primaryCLB;
        this.secondaryCLB = secondaryCLB;
        this.primaryLang = primaryLang;
        this.secondaryLang = secondaryLang;
        this.secondarySpouseCLB = secondarySpouseCLB;
        this.primarySpouseCLB = primarySpouseCLB;
        this.additionalJobOffer = additionalJobOffer;
        this.additionalPrCitizen = additionalPrCitizen;
        this.additionalNomination = additionalNomination;
        this.spsEducationOutsideCanada = spsEducationOutsideCanada;
        this.spsEducationInsideCanada = spsEducationInsideCanada;
        this.canWorkExp = canWorkExp;
        this.forWorkExp = forWorkExp;
        this.certiOfQuali = certiOfQuali;
        // The parameter marital_status feeds maritalStatus, which the DAO stores in the column
        // named marital_status.
        this.maritalStatus = marital_status;
        this.canWorkExpSpouse = canWorkExpSpouse;
        this.forWorkExpSpouse = forWorkExpSpouse;
        this.certiOfQualiSpouse = certiOfQualiSpouse;
    }

    /**
     * id is the only field the DAO uses to locate rows: delete and update match it with =, and
     * findById matches it with LIKE.
     */
    private String id;

    public final String getSpsEducationInsideCanada() {
        return this.spsEducationInsideCanada;
    }

    public final String getSpsEducationOutsideCanada() {
        return this.spsEducationOutsideCanada;
    }

    private String age;
    private String educationOutsideCanada;
    private String educationInsideCanada;
    /**
     * The score fields are plain strings that nothing here parses, so "7" and "07" are different
     * values to equals and hashCode.
     */
    private String primaryScore;
    private String primaryScoreMaried;
    private String secondaryScoreMaried;
    private String secondaryScore;
    private String secondarySpouseScore;
    private String primarySpouseScore;
    /**
     * The CLB and work-experience counts are primitive ints, so they can't be absent: an unset
     * value is 0, and the DAO always writes them as numbers.
     */
    private int primaryCLB;
    private int secondaryCLB;
    private String primaryLang;
    private String secondaryLang;
    private int secondarySpouseCLB;

    /**
     * Unlike the three int CLB fields, this one is a boxed Integer and can be null. The DAO maps
     * null to SQL NULL and back, keeping an absent value distinct from 0.
     */
    private Integer primarySpouseCLB;

    private String additionalJobOffer;

    public final String getAdditionalJobOffer() {
        return this.additionalJobOffer;
    }

    private String additionalPrCitizen;

    public final String getAdditionalPrCitizen() {
        return this.additionalPrCitizen;
    }

    private String additionalNomination;

    public final String getAdditionalNomination() {
        return this.additionalNomination;
    }

    private String spsEducationOutsideCanada;
    private String spsEducationInsideCanada;
    private int canWorkExp;

    public final int getCanWorkExpSpouse() {
        return this.canWorkExpSpouse;
    }


    public final int getForWorkExpSpouse() {
        return this.forWorkExpSpouse;
    }

    public final boolean getCertiOfQualiSpouse() {
        return this.certiOfQualiSpouse;
    }

    private int forWorkExp;
    /**
     * certiOfQuali and certiOfQualiSpouse are primitive booleans; the DAO stores them as 1 or 0
     * and reads any nonzero value back as true.
     */
    private boolean certiOfQuali;
    /**
     * A three-state value: null, true or false. The DAO keeps null as SQL NULL, while the masked
     * constructor unboxes it when its mask bit is clear.
     */
    private Boolean maritalStatus;
    private int canWorkExpSpouse;
    private int forWorkExpSpouse;
    private boolean certiOfQualiSpouse;


    // Bits 0x200000..0x4000000 of defaultMask replace the matching arguments with their defaults.
    public CrsUserInfo(String id, String age, String educationOutsideCanada, String educationInsideCanada,
                       String primaryScore, String primaryScoreMaried, String secondaryScoreMaried,
                       String secondaryScore, String secondarySpouseScore, String primarySpouseScore,
                       int primaryCLB, int secondaryCLB, String primaryLang, String secondaryLang,
                       int secondarySpouseCLB, Integer primarySpouseCLB,
                       String additionalJobOffer, String additionalPrCitizen, String additionalNomination,
                       String spsEducationOutsideCanada, String spsEducationInsideCanada, int canWorkExp,
                       int forWorkExp, boolean certiOfQuali, Boolean maritalStatus, int canWorkExpSpouse,
                       int forWorkExpSpouse, boolean certiOfQualiSpouse, int defaultMask) {
        // Delegates to the 28-argument constructor after applying the mask. Only six arguments are
        // maskable, canWorkExp through forWorkExpSpouse in parameter order; certiOfQualiSpouse and
        // everything before canWorkExp always pass through unchanged, and bits outside that range
        // are never tested. Example: defaultMask 0x600000 is 0x200000 | 0x400000, so canWorkExp
        // and forWorkExp become 0 while certiOfQuali, maritalStatus and the spouse counts keep the
        // passed values.
        this(id, age, educationOutsideCanada, educationInsideCanada, primaryScore, primaryScoreMaried,
                secondaryScoreMaried, secondaryScore, secondarySpouseScore, primarySpouseScore,
                primaryCLB, secondaryCLB, primaryLang, secondaryLang, secondarySpouseCLB,
                primarySpouseCLB, additionalJobOffer, additionalPrCitizen, additionalNomination,
                spsEducationOutsideCanada, spsEducationInsideCanada,
                (0x200000 & defaultMask) != 0 ? 0 : canWorkExp,
                (0x400000 & defaultMask) != 0 ? 0 : forWorkExp,
                (0x800000 & defaultMask) != 0 ? false : certiOfQuali,
                (0x1000000 & defaultMask) != 0 ? Boolean.valueOf(false) : Boolean.valueOf(maritalStatus.booleanValue()),
                (0x2000000 & defaultMask) != 0 ? 0 : canWorkExpSpouse,
                (0x4000000 & defaultMask) != 0 ? 0 : forWorkExpSpouse,
                certiOfQualiSpouse);
    }


    public final void setId(String id) {
        this.id = id;
    }

    public final void setAge(String age) {
        this.age = age;
    }

    public final void setEducationOutsideCanada(String educationOutsideCanada) {
        this.educationOutsideCanada = educationOutsideCanada;
    }

    public final void setEducationInsideCanada(String educationInsideCanada) {
        this.educationInsideCanada = educationInsideCanada;
    }

    public final void setPrimaryScore(String primaryScore) {
        this.primaryScore = primaryScore;
    }

    public final void setPrimaryScoreMaried(String primaryScoreMaried) {
        this.primaryScoreMaried = primaryScoreMaried;
    }

    public final void setSecondaryScoreMaried(String secondaryScoreMaried) {
        this.secondaryScoreMaried = secondaryScoreMaried;
    }

    public final void setSecondaryScore(String secondaryScore) {
        this.secondaryScore = secondaryScore;
    }

    public final void setSecondarySpouseScore(String secondarySpouseScore) {
        this.secondarySpouseScore = secondarySpouseScore;
    }

    public final void setPrimarySpouseScore(String primarySpouseScore) {
        this.primarySpouseScore = primarySpouseScore;
    }

    public final void setPrimaryCLB(int primaryCLB) {
        this.primaryCLB = primaryCLB;
    }

    public final void setSecondaryCLB(int secondaryCLB) {
        this.secondaryCLB = secondaryCLB;
    }

    public final void setPrimaryLang(String primaryLang) {
        this.primaryLang = primaryLang;
    }

    public final void setSecondaryLang(String secondaryLang) {
        this.secondaryLang = secondaryLang;
    }

    public final void setSecondarySpouseCLB(int secondarySpouseCLB) {
        this.secondarySpouseCLB = secondarySpouseCLB;
    }

    public final void setPrimarySpouseCLB(Integer primarySpouseCLB) {
        this.primarySpouseCLB = primarySpouseCLB;
    }

    public final void setAdditionalJobOffer(String additionalJobOffer) {
        this.additionalJobOffer = additionalJobOffer;
    }

    public final void setAdditionalPrCitizen(String additionalPrCitizen) {
        this.additionalPrCitizen = additionalPrCitizen;
    }

    public final void setAdditionalNomination(String additionalNomination) {
        this.additionalNomination = additionalNomination;
    }

    public final void setSpsEducationOutsideCanada(String spsEducationOutsideCanada) {
        this.spsEducationOutsideCanada = spsEducationOutsideCanada;
    }

    public final void setSpsEducationInsideCanada(String spsEducationInsideCanada) {
        this.spsEducationInsideCanada = spsEducationInsideCanada;
    }

    public final void setCanWorkExp(int canWorkExp) {
        this.canWorkExp = canWorkExp;
    }

    public final void setForWorkExp(int forWorkExp) {
        this.forWorkExp = forWorkExp;
    }

    public final void setCertiOfQuali(boolean certiOfQuali) {
        this.certiOfQuali = certiOfQuali;
    }

    public final void setMaritalStatus(Boolean maritalStatus) {
        this.maritalStatus = maritalStatus;
    }

    public final void setCanWorkExpSpouse(int canWorkExpSpouse) {
        this.canWorkExpSpouse = canWorkExpSpouse;
    }

    public final void setForWorkExpSpouse(int forWorkExpSpouse) {
        this.forWorkExpSpouse = forWorkExpSpouse;
    }

    public final void setCertiOfQualiSpouse(boolean certiOfQualiSpouse) {
        this.certiOfQualiSpouse = certiOfQualiSpouse;
    }

    /**
     * Getters return fields directly. The DAO's insert and update adapters read every one of them
     * when binding a row, so each value lands in its same-named column, with maritalStatus going
     * to marital_status.
     */
    public final String getId() {
        return this.id;
    }

    public final String getAge() {
        return this.age;
    }

    public final String getEducationOutsideCanada() {
        return this.educationOutsideCanada;
    }

    public final String getEducationInsideCanada() {
        return this.educationInsideCanada;
    }

    public final String getPrimaryScore() {
        return this.primaryScore;
    }

    public final String getPrimaryScoreMaried() {
        return this.primaryScoreMaried;
    }

    public final String getSecondaryScoreMaried() {
        return this.secondaryScoreMaried;
    }

    public final String getSecondaryScore() {
        return this.secondaryScore;
    }

    public final String getSecondarySpouseScore() {
        return this.secondarySpouseScore;
    }

    public final String getPrimarySpouseScore() {
        return this.primarySpouseScore;
    }

    public final int getPrimaryCLB() {
        return this.primaryCLB;
    }

    public final int getSecondaryCLB() {
        return this.secondaryCLB;
    }

    public final String getPrimaryLang() {
        return this.primaryLang;
    }

    public final String getSecondaryLang() {
        return this.secondaryLang;
    }

    public final int getSecondarySpouseCLB() {
        return this.secondarySpouseCLB;
    }

    public final Integer getPrimarySpouseCLB() {
        return this.primarySpouseCLB;
    }

    public final int getCanWorkExp() {
        return this.canWorkExp;
    }

    public final int getForWorkExp() {
        return this.forWorkExp;
    }

    public final boolean getCertiOfQuali() {
        return this.certiOfQuali;
    }

    @Override
    public String toString() {
        // Prints every field in a fixed order, with the literal text null for absent references.
        // The class label reads CRSUserInfo and the marital field is labelled marital_status,
        // matching the DAO's table and column names rather than the Java names.
        return "CRSUserInfo(id=" + this.id + ", age=" + this.age + ", "
                + "educationOutsideCanada=" + this.educationOutsideCanada + ", educationInsideCanada="
                + this.educationInsideCanada + ", primaryScore="
                + this.primaryScore + ", primaryScoreMaried=" + this.primaryScoreMaried + ", secondaryScoreMaried="
                + this.secondaryScoreMaried + ", secondaryScore=" + this.secondaryScore + ", "
                + "secondarySpouseScore=" + this.secondarySpouseScore + ", primarySpouseScore="
                + this.primarySpouseScore + ", primaryCLB=" + this.primaryCLB + ", secondaryCLB="
                + this.secondaryCLB + ", "
                + "primaryLang=" + this.primaryLang + ", secondaryLang=" + this.secondaryLang + ", "
                + "secondarySpouseCLB=" + this.secondarySpouseCLB + ", primarySpouseCLB=" + this.primarySpouseCLB + ", "
                + "additionalJobOffer=" + this.additionalJobOffer + ", additionalPrCitizen=" + this.additionalPrCitizen
                + ", "
                + "additionalNomination=" + this.additionalNomination + ", spsEducationOutsideCanada="
                + this.spsEducationOutsideCanada + ", "
                + "spsEducationInsideCanada=" + this.spsEducationInsideCanada + ", canWorkExp=" + this.canWorkExp
                + ", "
                + "forWorkExp=" + this.forWorkExp + ", certiOfQuali=" + this.certiOfQuali + ", marital_status="
                + this.maritalStatus + "," + " canWorkExpSpouse=" + this.canWorkExpSpouse + ", forWorkExpSpouse=" +
                this.forWorkExpSpouse + ", certiOfQualiSpouse=" + this.certiOfQualiSpouse + ")";
    }

    public final Boolean getMaritalStatus() {
        return this.maritalStatus;
    }

    @Override
    public int hashCode() {
        // Starts from the id hash, then for each of the remaining 27 fields multiplies by 31 and
        // adds that field's contribution: 0 for a null reference, the value itself for an int, and
        // 1 or 0 for a boolean. Int overflow wraps silently. These are exactly the fields equals
        // compares, so equal objects hash alike.
        int result = this.id != null ? this.id.hashCode() : 0;
        result = result * 31 + (this.age != null ? this.age.hashCode() : 0);
        result = result * 31 + (this.educationOutsideCanada != null ? this.educationOutsideCanada.hashCode() : 0);
        result = result * 31 + (this.educationInsideCanada != null ? this.educationInsideCanada.hashCode() : 0);
        result = result * 31 + (this.primaryScore != null ? this.primaryScore.hashCode() : 0);
        result = result * 31 + (this.primaryScoreMaried != null ? this.primaryScoreMaried.hashCode() : 0);
        result = result * 31 + (this.secondaryScoreMaried != null ? this.secondaryScoreMaried.hashCode() : 0);
        result = result * 31 + (this.secondaryScore != null ? this.secondaryScore.hashCode() : 0);
        result = result * 31 + (this.secondarySpouseScore != null ? this.secondarySpouseScore.hashCode() : 0);
        result = result * 31 + (this.primarySpouseScore != null ? this.primarySpouseScore.hashCode() : 0);
        result = result * 31 + this.primaryCLB;
        result = result * 31 + this.secondaryCLB;
        result = result * 31 + (this.primaryLang != null ? this.primaryLang.hashCode() : 0);
        result = result * 31 + (this.secondaryLang != null ? this.secondaryLang.hashCode() : 0);
        result = result * 31 + this.secondarySpouseCLB;
        result = result * 31 + (this.primarySpouseCLB != null ? this.primarySpouseCLB.hashCode() : 0);
        result = result * 31 + (this.additionalJobOffer != null ? this.additionalJobOffer.hashCode() : 0);
        result = result * 31 + (this.additionalPrCitizen != null ? this.additionalPrCitizen.hashCode() : 0);
        result = result * 31 + (this.additionalNomination != null ? this.additionalNomination.hashCode() : 0);
        result = result * 31 + (this.spsEducationOutsideCanada != null ? this.spsEducationOutsideCanada.hashCode() : 0);
        result = result * 31 + (this.spsEducationInsideCanada != null ? this.spsEducationInsideCanada.hashCode() : 0);
        result = result * 31 + this.canWorkExp;
        result = result * 31 + this.forWorkExp;
        // Worked example: if certiOfQuali is true and every other field is null, 0 or false, this
        // line gives 1. The four following steps each multiply by 31, so the method returns 31^4 =
        // 923521; with certiOfQuali false too, it returns 0.
        result = result * 31 + (this.certiOfQuali ? 1 : 0);
        result = result * 31 + (this.maritalStatus != null ? this.maritalStatus.hashCode() : 0);
        result = result * 31 + this.canWorkExpSpouse;
        result = result * 31 + this.forWorkExpSpouse;
        return result * 31 + (this.certiOfQualiSpouse ? 1 : 0);
    }

    /**
     * Reference fields go through ObjectEquality.areEqual and primitive fields through !=; the first
     * difference makes the whole result false. A null or non-CrsUserInfo argument returns false,
     * and the instanceof test also accepts subclasses.
     */
    @Override
    public boolean equals(Object other) {
        boolean result = true;
        // The same reference returns true at once, without comparing any field.
        if (this != other) {
            if (!(other instanceof CrsUserInfo)) {
                return false;
            } else {
                // The || chain checks fields in the same order as hashCode and evaluates nothing
                // further once one differs. A field added to the class needs a clause here and a
                // step in hashCode, or equal objects could hash differently.
                if (!ObjectEquality.areEqual(this.id, ((CrsUserInfo) other).id) || !ObjectEquality.areEqual(this
                    .age, ((CrsUserInfo) other).age) || !ObjectEquality.areEqual(this.educationOutsideCanada,
                    ((CrsUserInfo) other).educationOutsideCanada) || !ObjectEquality.areEqual(this
                    .educationInsideCanada, ((CrsUserInfo) other).educationInsideCanada)
                    || !ObjectEquality.areEqual(this.primaryScore, ((CrsUserInfo) other).primaryScore)
                    || !ObjectEquality.areEqual(this.primaryScoreMaried, ((CrsUserInfo) other)
                    .primaryScoreMaried) || !ObjectEquality.areEqual(this.secondaryScoreMaried, ((CrsUserInfo) other)
                    .secondaryScoreMaried) || !ObjectEquality.areEqual(this.secondaryScore, ((CrsUserInfo) other)
                    .secondaryScore) || !ObjectEquality.areEqual(this.secondarySpouseScore, ((CrsUserInfo) other)
                    .secondarySpouseScore) || !ObjectEquality.areEqual(this.primarySpouseScore, ((CrsUserInfo) other)
                    .primarySpouseScore) || this.primaryCLB != ((CrsUserInfo) other).primaryCLB ||
                    this.secondaryCLB != ((CrsUserInfo) other).secondaryCLB || !ObjectEquality.areEqual(this
                    .primaryLang, ((CrsUserInfo) other).primaryLang) || !ObjectEquality.areEqual(this.secondaryLang,
                    ((CrsUserInfo) other).secondaryLang) || this.secondarySpouseCLB != ((CrsUserInfo)
                    other).secondarySpouseCLB || !ObjectEquality.areEqual(this.primarySpouseCLB, ((CrsUserInfo)
                    other).primarySpouseCLB) || !ObjectEquality.areEqual(this.additionalJobOffer,
                    ((CrsUserInfo) other).additionalJobOffer) || !ObjectEquality.areEqual(this.additionalPrCitizen,
                    ((CrsUserInfo) other).additionalPrCitizen) || !ObjectEquality.areEqual(this
                    .additionalNomination, ((CrsUserInfo) other).additionalNomination)
                    || !ObjectEquality.areEqual(this.spsEducationOutsideCanada, ((CrsUserInfo) other)
                    .spsEducationOutsideCanada) || !ObjectEquality.areEqual(this.spsEducationInsideCanada, ((CrsUserInfo)
                    other).spsEducationInsideCanada) || this.canWorkExp != ((CrsUserInfo) other)
                    .canWorkExp || this.forWorkExp != ((CrsUserInfo) other).forWorkExp ||
                    this.certiOfQuali != ((CrsUserInfo) other).certiOfQuali || !ObjectEquality.areEqual(this
                    .maritalStatus, ((CrsUserInfo) other).maritalStatus) || this.canWorkExpSpouse != ((CrsUserInfo) other).canWorkExpSpouse || this.forWorkExpSpouse != ((CrsUserInfo) other).forWorkExpSpouse || this.certiOfQualiSpouse != ((CrsUserInfo) other).certiOfQualiSpouse) {

                    result = false;
                }

                return result;
            }
        } else {
            return true;
        }
    }
}

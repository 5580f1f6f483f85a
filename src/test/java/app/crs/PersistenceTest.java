/*
 * Exercises the applicant DAO and the language-score DAO on the database that AppDatabase hands
 * out for the Robolectric application. Each test inserts rows and reads them back. The checks pin
 * which fields survive storage, how lookups match ids, and that update, delete and deleteAll act
 * on the stored rows.
 */
package app.crs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import crs.calculator.app.FreshProcess;
import crs.calculator.app.crs.AppDatabase;

/**
 * The two DAOs on CRS_USER.db, as AppDatabase builds it for the app.
 */
@RunWith(RobolectricTestRunner.class)
public class PersistenceTest {
    private CrsUserInfoDao users;
    private LanguageScoreDao languages;

    @Before
    public void open() throws ReflectiveOperationException {
        FreshProcess.reset();
        AppDatabase database = AppDatabase.companion.getInstance(RuntimeEnvironment.getApplication());
        users = database.getCrsUserInfoDao();
        languages = database.getLanguageDao();
    }

    private static CrsUserInfo user(String id, Boolean married) {
        CrsUserInfo user = new CrsUserInfo();
        user.setId(id);
        user.setMaritalStatus(married);
        return user;
    }

    @Test
    public void applicantRowsKeepTheirThreeStatesAndAreFoundUpdatedAndDeleted() {
        // The marital flag is a nullable Boolean, so null, true and false are three distinct
        // stored states, and a null row must not come back as false.
        CrsUserInfo unknown = user("unknown", null);
        unknown.setAge("31");
        unknown.setPrimaryCLB(8);
        unknown.setCertiOfQualiSpouse(true);
        users.insert(unknown, user("married", true), user("single", false));
        CrsUserInfo found = users.findById("unknown");
        // The whole record must come back equal, and fields that were never set, such as the
        // spouse CLB, must stay null.
        assertEquals(unknown, found);
        assertNull(found.getMaritalStatus());
        assertNull(found.getPrimarySpouseCLB());
        assertEquals(Boolean.TRUE, users.findById("married").getMaritalStatus());
        // The lookup is not an exact match: upper-case 'SINGLE' finds 'single', '%' acts as a
        // wildcard, and an unknown id or a null id returns null.
        assertEquals(Boolean.FALSE, users.findById("SINGLE").getMaritalStatus());
        assertEquals("unknown", users.findById("unk%").getId());
        assertNull(users.findById("nobody"));
        assertNull(users.findById(null));

        found.setPrimarySpouseCLB(7);
        found.setMaritalStatus(true);
        users.update(found);
        assertEquals(found, users.findById("unknown"));
        // Delete is given a fresh object that carries only the id, so rows are matched by key. The
        // other row must remain.
        users.delete(user("unknown", null));
        assertNull(users.findById("unknown"));
        assertEquals("married", users.findById("married").getId());
    }

    @Test
    public void languageRowsAreInsertedUpdatedFoundByNameAndCleared() {
        LanguageScore primary = new LanguageScore("Primary", "IELTS", "u", "12", null, null, null, 7, 0, 0, 0, 0);
        LanguageScore spouse = new LanguageScore("spouseLang", "CELPIP", "u", null, null, null, null, 0, 0, 0, 0, 2046);
        languages.insert(primary, spouse);
        // insert writes generated ids back onto the objects passed in, and the two rows must
        // receive different ids.
        assertNotEquals(primary.getId(), spouse.getId());
        assertNull(spouse.getTest());

        primary.setReading("14");
        primary.setReadingPoints(8);
        languages.update(primary);
        // findById here matches the first constructor argument, the row's name, and the row it
        // returns keeps the generated id assigned at insert.
        LanguageScore found = languages.findById("Primary");
        assertEquals(primary.getId(), found.getId());
        assertEquals("IELTS", found.getTestType());
        assertEquals("12", found.getListening());
        assertEquals("14", found.getReading());
        assertEquals(7, found.getListeningPoints());
        assertEquals(8, found.getReadingPoints());
        assertNull(languages.findById("Secondary"));

        languages.delete(found);
        assertNull(languages.findById("Primary"));
        // After a delete, the same object can be inserted again, and deleteAll then removes it
        // along with any other row.
        languages.insert(primary);
        languages.deleteAll();
        assertNull(languages.findById("Primary"));
        assertNull(languages.findById("spouseLang"));
    }
}

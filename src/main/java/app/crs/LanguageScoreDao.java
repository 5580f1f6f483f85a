package app.crs;

public interface LanguageScoreDao {
   /**
    * Returns null when no stored row has the given key (Primary, Secondary or spouseLang).
    */
   LanguageScore findById(String languageName);

   /**
    * Each row gets the id that SQLite gives it.
    */
   void insert(LanguageScore... insert);

   void update(LanguageScore... updates);

   void delete(LanguageScore delete);

   void deleteAll();
}

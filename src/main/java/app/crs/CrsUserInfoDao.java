/*
 * Declares lookup by id, batch update, batch insert and single delete.
 */
package app.crs;

public interface CrsUserInfoDao {
   CrsUserInfo findById(String id);

   void update(CrsUserInfo... updates);

   void insert(CrsUserInfo... insert);

   void delete(CrsUserInfo delete);
}

/*
 * Declares the operations on saved history rows: add, delete all or by id, and list all.
 */
package pelnoza.com.speedtest.database;

import java.util.List;

public interface HistoryDao {
    void insert(History... history);

    int deleteAll();

    int deleteById(int id);

    public List<History> getAllHistory();
}

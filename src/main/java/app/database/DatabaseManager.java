/*
 * Keeps an Android Context and an initially empty map of named SQLite databases, and derives the
 * app's database directory from its package name.
 */
package app.database;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.HashMap;
import java.util.Map;

public class DatabaseManager {

    //数据库所在目录
    public final String getDatabaseDir(){
        // A package "com.example.app" yields /data/data/com.example.app/database; context must be
        // set first.
        return String.format("/data/data/%s/database", this.context.getApplicationInfo().packageName);
    }

    @SuppressLint("StaticFieldLeak")
    public static DatabaseManager instance;

    public Context context;

    public Map<String, SQLiteDatabase> databases;

    public DatabaseManager(Context context){
        this.databases = new HashMap<String, SQLiteDatabase>();
        this.context = null;
        this.context = context;
    }

}

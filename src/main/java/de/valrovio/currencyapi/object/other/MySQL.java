package de.valrovio.currencyapi.object.other;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * The connection to the database of database.json. It is opened on first use, so a wrong setting
 * shows as an SQLException of the first query instead of stopping the plugin.
 */
public class MySQL {

    private final String url;
    private final String username;
    private final String password;
    private Connection connection;

    public MySQL(String host, String port, String database, String username, String password) {
        this.url = "jdbc:mysql://" + host + ":" + port + "/" + database;
        this.username = username;
        this.password = password;
    }

    public ResultSet query(String sql, Object... values) throws SQLException {
        PreparedStatement statement = prepare(sql, values);
        // Closing the result set closes the statement too.
        statement.closeOnCompletion();
        return statement.executeQuery();
    }

    public void update(String sql, Object... values) throws SQLException {
        try (PreparedStatement statement = prepare(sql, values)) {
            statement.executeUpdate();
        }
    }

    private PreparedStatement prepare(String sql, Object... values) throws SQLException {
        if (connection == null) {
            connection = DriverManager.getConnection(url, username, password);
        }
        PreparedStatement statement = connection.prepareStatement(sql);
        for (int i = 0; i < values.length; i++) {
            statement.setObject(i + 1, values[i]);
        }
        return statement;
    }
}

/*
 * Opens one Oracle connection in the constructor, using a thin-driver URL built from fixed host,
 * port and SID, then runs every query and statement over that same shared connection.
 */
package gov.pelvovio.db;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public class DBHazardConnection extends DBConnection {

	private static final String DRIVER_NAME = "oracle.jdbc.OracleDriver";

	private static final String SERVER_NAME = "db.example";
	private static final String PORT_NUMBER = "1523";
	private static final String SID = "TEAM2";
	
	private static final String USER_NAME = "db_user";
	private static final String USER_PASS = "PASSWORD_PLACEHOLDER";
	
	private Connection conn = null;
	
	public DBHazardConnection() throws SQLException {
		
		try {
			conn = getConnection( DRIVER_NAME, "jdbc:oracle:thin:@" + SERVER_NAME + ":" + PORT_NUMBER + ":" + SID, USER_NAME, USER_PASS );
		}
		catch ( ClassNotFoundException e ) {
			System.err.println( "The Oracle Driver (ojdbc14.jar) could not be found. Please make sure that library is available and try again." );
			// A missing driver ends the whole process with status -1 instead of throwing.
			System.exit( -1 );
		}
	}

	@Override
	public Connection getConnection() {
		return conn;
	}
	
	public ResultSet query( String query ) throws SQLException {
		// The caller owns the returned ResultSet and the Statement behind it.
		return conn.createStatement().executeQuery( query );
	}
	
	public boolean execute( String sql ) throws SQLException {
		// try-with-resources closes the Statement afterwards; the result is true when the SQL
		// produced a ResultSet.
		try ( Statement statement = conn.createStatement() ) {
			return statement.execute( sql );
		}
	}

}

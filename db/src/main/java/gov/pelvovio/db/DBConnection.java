/*
 * Base for classes that hand out a JDBC connection; subclasses can open theirs with the static
 * helper below.
 */
package gov.pelvovio.db;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

public abstract class DBConnection {


	public static Connection getConnection( String driverName, String url, String userName, String userPass ) throws SQLException, ClassNotFoundException {
		// Loading the driver class by name registers it before DriverManager is asked.
		Class.forName( driverName );
		return DriverManager.getConnection( url, userName, userPass );
	}

	public abstract Connection getConnection() throws SQLException;

}

// Stand-in for Oracle's JDBC driver: no Oracle server can be had here. For jdbc:oracle:thin:@HOST:PORT:SID
// it opens an in-process H2 database named after SID, in Oracle mode; host and port are not contacted.
package oracle.jdbc;

import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.Properties;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class OracleDriver implements Driver {

	private static final Pattern THIN_URL = Pattern.compile( "jdbc:oracle:thin:@[^:]+:\\d+:(\\w+)" );

	static {
		try {
			DriverManager.registerDriver( new OracleDriver() );
		}
		catch ( SQLException e ) {
			throw new ExceptionInInitializerError( e );
		}
	}

	@Override
	public Connection connect( String url, Properties info ) throws SQLException {
		Matcher matcher = THIN_URL.matcher( url );
		if ( !matcher.matches() ) {
			return null;
		}
		return DriverManager.getConnection( "jdbc:h2:mem:" + matcher.group( 1 ) + ";MODE=Oracle;DB_CLOSE_DELAY=-1", info );
	}

	@Override
	public boolean acceptsURL( String url ) {
		return THIN_URL.matcher( url ).matches();
	}

	@Override
	public DriverPropertyInfo[] getPropertyInfo( String url, Properties info ) {
		return new DriverPropertyInfo[0];
	}

	@Override
	public int getMajorVersion() {
		return 1;
	}

	@Override
	public int getMinorVersion() {
		return 0;
	}

	@Override
	public boolean jdbcCompliant() {
		return false;
	}

	@Override
	public Logger getParentLogger() throws SQLFeatureNotSupportedException {
		throw new SQLFeatureNotSupportedException();
	}
}

/*
 * Creates a site table and inserts three rows through one prepared statement, reused with new
 * parameters on each pass. It then reads the rows back ordered by id and prints each one's id,
 * name and pga.
 */
package gov.pelvovio.db;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class DBHazardConnectionExample {

	public static void main( String[] args ) throws SQLException {
		DBHazardConnection db = new DBHazardConnection();
		db.execute( "CREATE TABLE hazard_site ( site_id NUMBER PRIMARY KEY, name VARCHAR2(40), pga NUMBER )" );

		PreparedStatement insert = db.getConnection().prepareStatement( "INSERT INTO hazard_site ( site_id, name, pga ) VALUES ( ?, ?, ? )" );
		String[] names = { "Pasadena", "Oakland", "Reno" };
		double[] pgas = { 0.62, 0.48, 0.31 };
		for ( int i = 0; i < names.length; i++ ) {
			// i + 1 numbers the sites 1 to 3; JDBC parameter indexes also start at 1.
			insert.setInt( 1, i + 1 );
			insert.setString( 2, names[i] );
			insert.setDouble( 3, pgas[i] );
			insert.executeUpdate();
		}

		ResultSet rows = db.query( "SELECT site_id, name, pga FROM hazard_site ORDER BY site_id" );
		while ( rows.next() ) {
			System.out.println( rows.getInt( 1 ) + " " + rows.getString( 2 ) + " " + rows.getDouble( 3 ) );
		}
	}

}

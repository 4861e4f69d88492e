/*
 * Checks that a table written through one connection can be read through another. It also checks
 * that naming a driver class that cannot be loaded fails with ClassNotFoundException.
 */
package gov.pelvovio.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.sql.PreparedStatement;
import java.sql.ResultSet;

import org.junit.Test;

public class DBHazardConnectionTest {

	@Test
	public void executeThenQueryGivesBackWhatWasWritten() throws Exception {
		DBHazardConnection db = new DBHazardConnection();
		db.execute( "CREATE TABLE curve_point ( iml NUMBER, prob NUMBER )" );
		PreparedStatement insert = db.getConnection().prepareStatement( "INSERT INTO curve_point VALUES ( ?, ? )" );
		insert.setDouble( 1, 0.2 );
		insert.setDouble( 2, 0.05 );
		insert.executeUpdate();

		// The row is read through a separate connection, so both connections must reach the same
		// database.
		ResultSet rows = new DBHazardConnection().query( "SELECT iml, prob FROM curve_point" );
		assertTrue( rows.next() );
		assertEquals( 0.2, rows.getDouble( 1 ), 0 );
		assertEquals( 0.05, rows.getDouble( 2 ), 0 );
		assertFalse( rows.next() );
	}

	@Test( expected = ClassNotFoundException.class )
	public void unknownDriverClassIsNotFound() throws Exception {
		// The test expects a driver class that cannot be loaded to surface as
		// ClassNotFoundException.
		DBConnection.getConnection( "no.such.Driver", "jdbc:oracle:thin:@localhost:1521:TEAM2", "db_user", "x" );
	}

}

/*
 * Plain unit tests of the static tables: the rows findPos gives for three captions, the favourite
 * icon for values 0, 1 and -1, and the three entries of the RadioData row for station 2.
 */
package landalia.globus.droid;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class DataTest {

	@Test
	public void findPosGivesTheRowOfACaptionOrSix() {
		assertEquals(0, TypeItems.findPos(R.string.langAr));
		assertEquals(28, TypeItems.findPos(R.string.tematicClassic));
		assertEquals(6, TypeItems.findPos(R.string.langHr));
	}

	@Test
	public void favouriteIconIsOffOnlyForZero() {
		assertEquals(R.drawable.favorote_off, RadioData.getFvrt(0));
		assertEquals(R.drawable.favorote, RadioData.getFvrt(1));
		assertEquals(R.drawable.favorote, RadioData.getFvrt(-1));
	}

	@Test
	public void rowHoldsItsOwnStation() {
		// The row is built with a null context and favourite value 1. Its name and description
		// come from src[6] and src[7].
		RadioData row = new RadioData(null, 2, 1);
		assertEquals(RadioData.src[6], row.get(RadioData.NAME));
		assertEquals(RadioData.src[7], row.get(RadioData.DESC));
		assertEquals(R.drawable.favorote, row.get(RadioData.FVRT));
		assertEquals(3, row.size());
	}
}

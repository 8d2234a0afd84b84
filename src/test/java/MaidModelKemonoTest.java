/*
 * Drives a Dog or Bear through MaidModelHost frames and checks what MaidModelKemono shows. At most
 * one of the four face plates is visible, plus possibly the cheek, chosen by caps flags, caps 33
 * and blink timing. The hair bunches' X angles follow head pitch, dry and wet.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * Expressions and hair of MaidModelKemono, driven through an animal maid as the host drives it.
 */
public class MaidModelKemonoTest {

	/**
	 * Matches no plate index, so assertFace then expects all four plates hidden.
	 */
	private static final int NONE = -1;

	private static void assertFace(MaidModelKemono pModel, int pShown, boolean pCheek) {
		for (int i = 0; i < pModel.face.length; i++) {
			// Every plate is checked, so a plate left visible by an earlier frame also fails.
			assertEquals("face[" + i + "]", i == pShown, pModel.face[i].showModel);
		}
		assertEquals("cheek", pCheek, pModel.cheek.showModel);
	}

	@Test
	public void begShowsItsPlateAndCheekBeforeSearchAndDestroyShowsLunatic() {
		MaidModelLittleMaid_Dog lDog = new MaidModelLittleMaid_Dog();
		// Caps 33 is 20 here, so the tired branch, taken below at 7, stays out of the way.
		MaidModelHost.frame(lDog, 0F, MaidModelHost.caps(261, true, 257, true, 266, true, 33, 20));
		assertFace(lDog, MaidModelKemono.skin_Beg, true);
		// Dropping 261 and adding 134 moves to the lunatic plate and hides the cheek that beg
		// showed.
		MaidModelHost.frame(lDog, 0F, MaidModelHost.caps(257, true, 266, true, 33, 20, 134, true));
		assertFace(lDog, MaidModelKemono.skin_Lunatic, false);
	}

	@Test
	public void healthBelowEightShowsTheTiredOrTheBlinkPlateAlone() {
		MaidModelLittleMaid_Dog lDog = new MaidModelLittleMaid_Dog();
		MaidModelHost.frame(lDog, 0F, MaidModelHost.caps(33, 7));
		assertFace(lDog, MaidModelKemono.skin_Tired, false);
		// At 78 ticks the three sines sum to -2.273: below the tired eyes' -2.25, above the -2.55
		// of normal eyes.
		MaidModelHost.frame(lDog, 78F, MaidModelHost.caps(33, 7));
		assertFace(lDog, MaidModelKemono.skin_Blink, false);
		// 8 is no longer under the cut, so the normal eyes' threshold applies and no plate shows
		// at the same tick.
		MaidModelHost.frame(lDog, 78F, MaidModelHost.caps(33, 8));
		assertFace(lDog, NONE, false);
	}

	@Test
	public void afterWorkBlinksAndTheCheekFollowsCaps134() {
		MaidModelLittleMaid_Dog lDog = new MaidModelLittleMaid_Dog();
		// At tick 0, caps 267 shows the blink plate; adding 266 hides it, and 134 without 267
		// shows only the cheek.
		MaidModelHost.frame(lDog, 0F, MaidModelHost.caps(33, 20, 267, true));
		assertFace(lDog, MaidModelKemono.skin_Blink, false);
		MaidModelHost.frame(lDog, 0F, MaidModelHost.caps(33, 20, 267, true, 266, true));
		assertFace(lDog, NONE, false);
		MaidModelHost.frame(lDog, 0F, MaidModelHost.caps(33, 20, 134, true));
		assertFace(lDog, NONE, true);
	}

	@Test
	public void hairBunchesFollowTheHeadPitchWithTheWetFactor() {
		MaidModelLittleMaid_Bear lBear = new MaidModelLittleMaid_Bear();
		// A dry head pitched 0.4 rad gives a hair angle of -0.4 * 0.675 = -0.27.
		MaidModelHost.frame(lBear, 0F, (float)Math.toDegrees(0.4D), MaidModelHost.caps());
		// Dry, the pony and back-bottom bunches stay at 0 and the pony pair stays at
		// angle_PonyTail. The side bunch takes the full -0.27, and the back-left bunch a smaller
		// -0.0955.
		assertEquals(0F, lBear.bunchPony.rotateAngleX, 1e-5F);
		assertEquals(MaidModelKemono.angle_PonyTail, lBear.bunchPonyLeft.rotateAngleX, 1e-5F);
		assertEquals(MaidModelKemono.angle_PonyTail, lBear.bunchPonyRight.rotateAngleX, 1e-5F);
		assertEquals(0F, lBear.bunchBackBottom.rotateAngleX, 1e-5F);
		assertEquals(-0.0955F, lBear.bunchBackLeft.rotateAngleX, 1e-4F);
		assertEquals(-0.27F, lBear.bunchSideRight.rotateAngleX, 1e-5F);
		// A wet head (caps 48) pitched -0.36 rad gives 0.36 * 0.75 = 0.27.
		MaidModelHost.frame(lBear, 0F, (float)Math.toDegrees(-0.36D), MaidModelHost.caps(48, true));
		// Wet, the pony bunches follow the pitch as well, and the back bunches end above 0.27.
		assertEquals(0.27F, lBear.bunchPony.rotateAngleX, 1e-5F);
		assertEquals(0.27F, lBear.bunchPonyLeft.rotateAngleX, 1e-5F);
		assertEquals(0.4096F, lBear.bunchBackBottom.rotateAngleX, 1e-4F);
		assertEquals(0.4445F, lBear.bunchBackRight.rotateAngleX, 1e-4F);
		assertEquals(0.27F, lBear.bunchSideLeft.rotateAngleX, 1e-5F);
	}

}

/*
 * Checks the state helpers an animal maid inherits from MaidModelHiFMBase, read off a Fox.
 * Caps-based states read false before any frame, even with isSneak set. Afterwards they follow the
 * caps of the latest frame, combined with renderer fields. Handedness and arm swing read
 * dominantArm and onGrounds, and unique time and entity id come from entityIdFactor.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The maid's state helpers of MaidModelHiFMBase, read as the animal maids read them.
 */
public class MaidModelHiFMBaseTest {

	@Test
	public void everyCapsStateReadsFalseBeforeTheFirstFrame() {
		MaidModelLittleMaid_Fox lFox = new MaidModelLittleMaid_Fox();
		// Only isSneak is set here; the cooking test below shows it also needs caps 266 from a
		// frame.
		lFox.isSneak = true;
		assertFalse(lFox.stateCooking());
		assertFalse(lFox.stateWorking());
		assertFalse(lFox.stateSearchAndDestroy());
		assertFalse(lFox.stateAfterWork());
		assertFalse(lFox.statePlaying());
		assertFalse(lFox.stateStrike());
		assertFalse(lFox.stateBeg());
		assertFalse(lFox.stateFreedom());
		assertFalse(lFox.stateTracer());
		assertFalse(lFox.stateExposureToRain());
		assertFalse(lFox.stateFall());
	}

	@Test
	public void statesCombineTheCapsTheyNeed() {
		MaidModelLittleMaid_Fox lFox = new MaidModelLittleMaid_Fox();
		// 266 alone is not cooking, and isSneak then completes it. A later frame with empty caps
		// turns it off, so states reflect only the latest caps, not a union of all frames.
		MaidModelHost.frame(lFox, 0F, MaidModelHost.caps(266, true));
		assertFalse(lFox.stateCooking());
		lFox.isSneak = true;
		assertTrue(lFox.stateCooking());
		MaidModelHost.frame(lFox, 0F, MaidModelHost.caps());
		assertFalse(lFox.stateCooking());

		MaidModelHost.frame(lFox, 0F, MaidModelHost.caps(268, true, 48, true, 101, -0.51D));
		assertTrue(lFox.stateStrike());
		assertTrue(lFox.stateExposureToRain());
		assertTrue(lFox.stateFall());
		// Adding 270 and 55 and moving 101 from -0.51 to -0.5 together turn all three states off.
		MaidModelHost.frame(lFox, 0F, MaidModelHost.caps(268, true, 270, true, 48, true, 55, true, 101, -0.5D));
		assertFalse(lFox.stateStrike());
		assertFalse(lFox.stateExposureToRain());
		assertFalse(lFox.stateFall());
	}

	@Test
	public void handednessAndSwingingReadTheRenderersFields() {
		MaidModelLittleMaid_Fox lFox = new MaidModelLittleMaid_Fox();
		// dominantArm 0, the default, is right-handed, 1 is left-handed, and 2 is neither.
		assertTrue(lFox.isRightHander());
		assertFalse(lFox.isLeftHander());
		lFox.dominantArm = 1;
		assertFalse(lFox.isRightHander());
		assertTrue(lFox.isLeftHander());
		lFox.dominantArm = 2;
		assertFalse(lFox.isRightHander());
		assertFalse(lFox.isLeftHander());

		assertFalse(lFox.stateSwingArm());
		// Both onGrounds entries start at 0; 0.3 in index 1 counts as swinging.
		lFox.onGrounds[1] = 0.3F;
		assertTrue(lFox.stateSwingArm());
	}

	@Test
	public void uniqueTimeWrapsTheFactorAndEntityIdTruncatesTowardZero() {
		MaidModelLittleMaid_Fox lFox = new MaidModelLittleMaid_Fox();
		lFox.entityIdFactor = 70000F;
		// 70000 wraps by 65536 to 4464, and the 10 ticks make 4474.
		assertEquals(4474F, lFox.getUniqueTime(10F), 0F);
		// Only the factor wraps, not the ticks added to it.
		lFox.entityIdFactor = 1000F;
		assertEquals(66000F, lFox.getUniqueTime(65000F), 0F);
		lFox.entityIdFactor = 141F;
		// -141 gives -2, not -3, so the id is truncated toward zero, not floored.
		assertEquals(2, lFox.getEntityId());
		lFox.entityIdFactor = -141F;
		assertEquals(-2, lFox.getEntityId());
	}

}

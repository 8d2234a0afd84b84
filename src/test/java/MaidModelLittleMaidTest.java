/*
 * Runs each of the seven animal maids one frame at a time through MaidModelHost. It checks the ear
 * and tail angles, pivots and scales that setRotationAngles leaves for given caps flags and the
 * renderer fields isWait, isSneak, isRiding, dominantArm and entityIdFactor. Each frame overwrites
 * the last pose, so several cases run on one model in turn. Where a swing is a sine, the ticks are
 * HALF_PI divided by that motion's rate. Where an id matters, the factor is subtracted from the
 * ticks so the phase stays put.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * The ear and tail motions of the seven animal maids, one frame at a time as the host runs them.
 * Where a motion is a sine of time, the ticks are picked to put it at a known phase.
 */
public class MaidModelLittleMaidTest {

	/**
	 * Dividing it by a rate gives the tick at which rate * t reaches pi/2.
	 */
	private static final float HALF_PI = (float)(Math.PI / 2D);

	/**
	 * All three angles are compared at once, each within 1e-4.
	 */
	private static void assertAngles(MMM_ModelRenderer pPart, float pX, float pY, float pZ) {
		assertArrayEquals(new float[] {pX, pY, pZ}, new float[] {pPart.rotateAngleX, pPart.rotateAngleY, pPart.rotateAngleZ}, 1e-4F);
	}

	@Test
	public void bearBegSwingsTheTailWiderAndOddIdsSwingItTheOtherWay() {
		MaidModelLittleMaid_Bear lBear = new MaidModelLittleMaid_Bear();
		// At phase pi/2 the vertical swing is swing * 0.3 * (3 - sin(3pi/4)) and the horizontal 0.
		MaidModelHost.frame(lBear, HALF_PI / 0.1F, MaidModelHost.caps());
		// The tail rests at -0.2 and the swing is 0.2: -0.2 + 0.06 * 2.292893 = -0.0624.
		assertAngles(lBear.tail, -0.2F + 0.2F * 0.3F * 2.292893F, 0F, 0F);
		// Beg (261) raises the rate to 0.25 and the swing to 0.41: -0.2 + 0.123 * 2.292893 =
		// 0.082.
		MaidModelHost.frame(lBear, HALF_PI / 0.25F, MaidModelHost.caps(261, true));
		assertAngles(lBear.tail, -0.2F + 0.41F * 0.3F * 2.292893F, 0F, 0F);
		// 71 gives entity id 1.
		lBear.entityIdFactor = 71F;
		// Unique time is 71 + (ticks - 71), the same phase as before. Only the odd id changes, and
		// the swing flips to -0.2 - 0.282 = -0.482.
		MaidModelHost.frame(lBear, HALF_PI / 0.25F - 71F, MaidModelHost.caps(261, true));
		assertAngles(lBear.tail, -0.2F - 0.41F * 0.3F * 2.292893F, 0F, 0F);
	}

	private static float[] catPose(MaidModelLittleMaid_Cat pCat) {
		// One angle from the main tail and one from each of the three strands.
		return new float[] {pCat.tail.rotateAngleX, pCat.tails[0][1].rotateAngleX, pCat.tails[1][0].rotateAngleZ, pCat.tails[2][0].rotateAngleZ};
	}

	@Test
	public void catStatesPoseTheThreeTailStrandsEachTheirOwnWay() {
		MaidModelLittleMaid_Cat lCat = new MaidModelLittleMaid_Cat();
		// At tick 0 the tail runs from beg (highest, 2.146) through fighting (257 with 266), caps
		// 259 and no flags, down to waiting (1.047).
		MaidModelHost.frame(lCat, 0F, MaidModelHost.caps(261, true));
		assertArrayEquals(new float[] {2.146F, 0.66F, -0.43F, 0.43F}, catPose(lCat), 1e-4F);
		assertEquals(-0.39969F, lCat.tails[1][1].rotateAngleZ, 1e-4F);
		MaidModelHost.frame(lCat, 0F, MaidModelHost.caps(257, true, 266, true));
		assertArrayEquals(new float[] {1.745F, -0.35F, -0.43F, 0.43F}, catPose(lCat), 1e-4F);
		// Fighting bends the second strand's second segment down by the same -0.35 as the first
		// strand's.
		assertEquals(-0.35F, lCat.tails[1][1].rotateAngleX, 1e-4F);
		MaidModelHost.frame(lCat, 0F, MaidModelHost.caps(259, true));
		assertArrayEquals(new float[] {1.57F, 0.26F, -0.63F, 0.62395F}, catPose(lCat), 1e-4F);
		MaidModelHost.frame(lCat, 0F, MaidModelHost.caps());
		assertArrayEquals(new float[] {1.396F, 0.26008F, -0.21F, 0.45F}, catPose(lCat), 1e-4F);
		// isWait with empty caps is a pose of its own, distinct from the default just above.
		lCat.isWait = true;
		MaidModelHost.frame(lCat, 0F, MaidModelHost.caps());
		assertArrayEquals(new float[] {1.047F, 0.57688F, -0.61F, 0.61F}, catPose(lCat), 1e-4F);
	}

	@Test
	public void catWithoutCapsRunsOnlyTheDefaultMotionAndKeepsTheNormalEars() {
		MaidModelLittleMaid_Cat lCat = new MaidModelLittleMaid_Cat();
		lCat.isWait = true;
		lCat.dominantArm = 1;
		// Null caps give the default pose even with isWait and dominantArm 1 set, and the ears
		// keep their normal angles.
		MaidModelHost.frame(lCat, 0F, null);
		assertArrayEquals(new float[] {1.396F, 0.26008F, -0.21F, 0.45F}, catPose(lCat), 1e-4F);
		assertAngles(lCat.leftEar, 0.3491F, -0.2094F, 0.4387F);
		// With caps present, the waiting left-handed cat folds its ears, the right ear mirroring
		// the left in Y and Z.
		MaidModelHost.frame(lCat, 0F, MaidModelHost.caps());
		assertAngles(lCat.leftEar, 0.3142F, 0.5363F, 1.92F);
		assertAngles(lCat.rightEar, 0.3142F, -0.5363F, -1.92F);
		// With dominantArm back at 0 the ears return to their normal angles, so the fold depends
		// on the arm field.
		lCat.dominantArm = 0;
		MaidModelHost.frame(lCat, 0F, MaidModelHost.caps());
		assertAngles(lCat.rightEar, 0.3491F, 0.2094F, -0.4387F);
	}

	@Test
	public void dogBegTiltsTheTailAndTurnsTheEarsWaitLowersAndRainReplacesTheTilt() {
		MaidModelLittleMaid_Dog lDog = new MaidModelLittleMaid_Dog();
		// At 40 ticks: sin(0.46 * 40) = -0.43457, sin(0.3 * 40) = -0.536573 and
		// (sin(0.4 * 40) + 0.8) * 0.16 = 0.081935.
		MaidModelHost.frame(lDog, 40F, MaidModelHost.caps(261, true));
		// Beg holds the tail at X 0.45 with Y and Z both on the 0.46 rhythm, and turns the ears by
		// the third term, mirrored.
		assertAngles(lDog.tail, 0.45F, -0.43457F, -0.43457F);
		assertEquals(0.081935F, lDog.leftEar.rotateAngleY, 1e-4F);
		assertEquals(-0.081935F, lDog.rightEar.rotateAngleY, 1e-4F);
		// Without beg the tail drops to X 0 and swings at 0.7 times the 0.3 rhythm, and the ears
		// lose their turn.
		MaidModelHost.frame(lDog, 40F, MaidModelHost.caps());
		assertAngles(lDog.tail, 0F, 0.7F * -0.536573F, 0.7F * -0.536573F);
		assertEquals(0F, lDog.leftEar.rotateAngleY, 0F);
		lDog.isWait = true;
		// Waiting lowers the beg tilt from 0.45 to 0.36.
		MaidModelHost.frame(lDog, 0F, MaidModelHost.caps(261, true));
		assertEquals(0.36F, lDog.tail.rotateAngleX, 1e-5F);
		// Rain (48) gives -0.09 in place of the waiting tilt.
		MaidModelHost.frame(lDog, 0F, MaidModelHost.caps(261, true, 48, true));
		assertEquals(-0.09F, lDog.tail.rotateAngleX, 1e-5F);
	}

	@Test
	public void foxRidingReplacesCookingsTilt() {
		MaidModelLittleMaid_Fox lFox = new MaidModelLittleMaid_Fox();
		lFox.isSneak = true;
		// Cooking (266 with isSneak) tilts the tail to 0.12.
		MaidModelHost.frame(lFox, 0F, MaidModelHost.caps(266, true));
		assertEquals(0.12F, lFox.tail.rotateAngleX, 1e-5F);
		lFox.isRiding = true;
		MaidModelHost.frame(lFox, 0F, MaidModelHost.caps(266, true));
		// Riding gives 0.3, not 0.12 + 0.3, so it replaces the cooking tilt.
		assertEquals(0.3F, lFox.tail.rotateAngleX, 1e-5F);
	}

	@Test
	public void foxIdsWhoseLowTwoBitsAre01FlipTheVerticalSwing() {
		MaidModelLittleMaid_Fox lFox = new MaidModelLittleMaid_Fox();
		// 0.35 * t = pi/2: the vertical swing peaks at 0.23 and the horizontal is 0.6 * sin(pi/4).
		float lPeak = HALF_PI / 0.35F;
		// 211 gives entity id 3 (binary 11), 351 gives id 5 (binary 101).
		lFox.entityIdFactor = 211F;
		// Ticks minus the factor keep unique time at lPeak; id 3, low bits 11, leaves the swing up
		// at 0.23.
		MaidModelHost.frame(lFox, lPeak - 211F, MaidModelHost.caps());
		// Y is 0.6 * sin(pi/4) = 0.42426, and Z is 0.4 times that, 0.16971.
		assertAngles(lFox.tail, 0.23F, 0.42426F, 0.16971F);
		lFox.entityIdFactor = 351F;
		MaidModelHost.frame(lFox, lPeak - 351F, MaidModelHost.caps());
		// Id 5, low bits 01, flips only the vertical swing.
		assertAngles(lFox.tail, -0.23F, 0.42426F, 0.16971F);
	}

	@Test
	public void rabbitBegSetsTheHeadPitchBackToZero() {
		MaidModelLittleMaid_Rabbit lRabbit = new MaidModelLittleMaid_Rabbit();
		// 30 degrees of pitch lands on the head as 0.5236 rad through the base's conversion.
		MaidModelHost.frame(lRabbit, 0F, 30F, MaidModelHost.caps());
		assertEquals(0.5236F, lRabbit.bipedHead.rotateAngleX, 1e-4F);
		MaidModelHost.frame(lRabbit, 0F, 30F, MaidModelHost.caps(261, true));
		// Beg sets the head's X back to exactly 0 after the base has applied the pitch.
		assertEquals(0F, lRabbit.bipedHead.rotateAngleX, 0F);
		assertEquals(0.07F, lRabbit.ear.rotateAngleX, 0F);
		assertEquals(0.07F, lRabbit.rightEarUp.rotateAngleX, 0F);
		assertAngles(lRabbit.tail, 0.2F, 0F, 0F);
	}

	/**
	 * The right ear's Z must mirror the left's, and both upper ear parts share one X.
	 */
	private static void assertRabbitEars(MaidModelLittleMaid_Rabbit pRabbit, float pEarsX, float pEarsZ, float pEarsUpX) {
		assertEquals(pEarsX, pRabbit.ear.rotateAngleX, 0F);
		assertEquals(pEarsZ, pRabbit.leftEar.rotateAngleZ, 0F);
		assertEquals(-pEarsZ, pRabbit.rightEar.rotateAngleZ, 0F);
		assertEquals(pEarsUpX, pRabbit.leftEarUp.rotateAngleX, 0F);
		assertEquals(pEarsUpX, pRabbit.rightEarUp.rotateAngleX, 0F);
	}

	@Test
	public void rabbitFightingFreedomAndRestGiveTheirOwnEarAngles() {
		MaidModelLittleMaid_Rabbit lRabbit = new MaidModelLittleMaid_Rabbit();
		// At 1 tick the ears pinch to 0.07 only when fighting doubles the rhythm.
		MaidModelHost.frame(lRabbit, 1F, MaidModelHost.caps(257, true, 266, true));
		assertRabbitEars(lRabbit, 0.175F, 0.07F, 0.175F);
		// Caps 259 pinches the ears just as fighting does.
		MaidModelHost.frame(lRabbit, 1F, MaidModelHost.caps(259, true));
		assertRabbitEars(lRabbit, 0.175F, 0.07F, 0.175F);
		// Freedom (258) raises the ears to 0.35 and the upper parts to 1.75, the same as waiting
		// below.
		MaidModelHost.frame(lRabbit, 1F, MaidModelHost.caps(258, true));
		assertRabbitEars(lRabbit, 0.35F, 0.175F, 1.75F);
		// With no flags the ears rest at 0.175 and the upper parts at 0.35.
		MaidModelHost.frame(lRabbit, 1F, MaidModelHost.caps());
		assertRabbitEars(lRabbit, 0.175F, 0.175F, 0.35F);
		lRabbit.isWait = true;
		MaidModelHost.frame(lRabbit, 1F, MaidModelHost.caps());
		assertRabbitEars(lRabbit, 0.35F, 0.175F, 1.75F);
	}

	@Test
	public void sheepTailStaysBoundedOverManyFrames() {
		MaidModelLittleMaid_Sheep lSheep = new MaidModelLittleMaid_Sheep();
		// The pose at tick 5 is taken before and after 100 other frames and compared with
		// tolerance 0, so no frame's pivot shift may carry into the next.
		MaidModelHost.frame(lSheep, 5F, MaidModelHost.caps());
		float[] lFirst = {lSheep.tails[2].rotateAngleX, lSheep.tails[2].rotateAngleZ, lSheep.tails[2].rotationPointX, lSheep.tails[2].rotationPointY};
		for (int i = 0; i < 100; i++) {
			MaidModelHost.frame(lSheep, i, MaidModelHost.caps());
		}
		MaidModelHost.frame(lSheep, 5F, MaidModelHost.caps());
		assertArrayEquals(lFirst, new float[] {lSheep.tails[2].rotateAngleX, lSheep.tails[2].rotateAngleZ, lSheep.tails[2].rotationPointX, lSheep.tails[2].rotationPointY}, 0F);
	}

	@Test
	public void sheepTailSwingShiftsEachPivotTowardItsSide() {
		MaidModelLittleMaid_Sheep lSheep = new MaidModelLittleMaid_Sheep();
		// 0.14 * t = pi/2 swings the tail to f = 0.35, 3pi/2 to f = -0.35: the pivot moves by
		// sign(f) * (1 - cos 0.35) = 0.060634 in X and by -sin 0.35 = -0.342898 in Y.
		MaidModelHost.frame(lSheep, HALF_PI / 0.14F, MaidModelHost.caps());
		assertEquals(0.35F, lSheep.tails[0].rotateAngleZ, 1e-5F);
		assertEquals(0.060634F, lSheep.tails[0].rotationPointX, 1e-5F);
		assertEquals(-0.1294F - 0.342898F, lSheep.tails[0].rotationPointY, 1e-5F);
		MaidModelHost.frame(lSheep, 3F * HALF_PI / 0.14F, MaidModelHost.caps());
		assertEquals(-0.35F, lSheep.tails[0].rotateAngleZ, 1e-5F);
		// X moves by the same 0.060634, but to the other side.
		assertEquals(-0.060634F, lSheep.tails[0].rotationPointX, 1e-5F);
		// Y drops equally on both sides, so it follows the swing's size and not its sign.
		assertEquals(-0.1294F - 0.342898F, lSheep.tails[0].rotationPointY, 1e-5F);
	}

	@Test
	public void sheepRidingAndSneakingGiveTheirOwnTailRows() {
		MaidModelLittleMaid_Sheep lSheep = new MaidModelLittleMaid_Sheep();
		MaidModelHost.frame(lSheep, 0F, MaidModelHost.caps());
		assertEquals(-0.2618F, lSheep.tails[0].rotateAngleX, 0F);
		lSheep.isSneak = true;
		MaidModelHost.frame(lSheep, 0F, MaidModelHost.caps());
		// Sneaking tilts the first row to 0.1745 and moves the second row's pivot.
		assertEquals(0.1745F, lSheep.tails[0].rotateAngleX, 0F);
		assertEquals(3F - 0.3214F, lSheep.tails[1].rotationPointY, 1e-5F);
		assertEquals(0.117F, lSheep.tails[1].rotationPointZ, 0F);
		// isSneak is still set, so riding wins when both are on.
		lSheep.isRiding = true;
		MaidModelHost.frame(lSheep, 0F, MaidModelHost.caps());
		assertEquals(-0.1745F, lSheep.tails[0].rotateAngleX, 0F);
		assertEquals(3F - 0.171F, lSheep.tails[1].rotationPointY, 1e-5F);
		assertEquals(0.3491F, lSheep.tails[2].rotateAngleX, 0F);
	}

	@Test
	public void sheepEarFlapStaysWithinItsRange() {
		MaidModelLittleMaid_Sheep lSheep = new MaidModelLittleMaid_Sheep();
		for (int i = 0; i < 400; i++) {
			MaidModelHost.frame(lSheep, i * 0.7F, MaidModelHost.caps(261, i % 2 == 0));
			float lFlap = lSheep.ears[0].rotateAngleZ;
			// The flap must stay within 0.3841 to 0.5932, whether or not beg is set on that frame.
			assertEquals(0.48865F, lFlap, 0.10455F);
			// The right ear mirrors the left exactly, with no tolerance.
			assertEquals(-lFlap, lSheep.ears[1].rotateAngleZ, 0F);
		}
	}

	@Test
	public void squirrelBegAndFreedomChangeTheTailSwing() {
		MaidModelLittleMaid_Squirrel lSquirrel = new MaidModelLittleMaid_Squirrel();
		// Each frame puts the roll at pi/2: X = -0.15 + the vertical swing, Y = the sideways swing
		// * sin(pi/3).
		MaidModelHost.frame(lSquirrel, HALF_PI / 0.2F, MaidModelHost.caps());
		// By default the rate is 0.2 and the vertical swing 0.15, so X is 0; the sideways swing is
		// 0.15.
		assertAngles(lSquirrel.tail, 0F, 0.15F * 0.866025F, 0F);
		MaidModelHost.frame(lSquirrel, HALF_PI / 0.25F, MaidModelHost.caps(261, true));
		// Beg: rate 0.25, vertical swing 0.23 (X = -0.15 + 0.23 = 0.08), sideways swing 0.25.
		assertAngles(lSquirrel.tail, 0.08F, 0.25F * 0.866025F, 0F);
		MaidModelHost.frame(lSquirrel, HALF_PI / 0.15F, MaidModelHost.caps(258, true));
		// Freedom (258): rate 0.15, vertical swing 0.2 (X 0.05), sideways swing 0.2.
		assertAngles(lSquirrel.tail, 0.05F, 0.2F * 0.866025F, 0F);
	}

	@Test
	public void squirrelOddIdsFlipTheSidewaysSwing() {
		MaidModelLittleMaid_Squirrel lSquirrel = new MaidModelLittleMaid_Squirrel();
		lSquirrel.entityIdFactor = 71F;
		// Factor 71 gives the odd id 1 and is taken off the ticks. X stays 0, so only the sideways
		// swing flips.
		MaidModelHost.frame(lSquirrel, HALF_PI / 0.2F - 71F, MaidModelHost.caps());
		assertAngles(lSquirrel.tail, 0F, -0.15F * 0.866025F, 0F);
	}

}

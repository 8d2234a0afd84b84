/*
 * Builds each of the seven animal maids by class name through its public no-argument constructor,
 * as the example does. It checks the part tree initModel left: texture height, the base head box
 * with HeadMount and HeadTop as its first children, four face plates and a two-piece cheek, and
 * ear and tail hung on head and pelvis. Two more tests check the Fox's ear mirroring and the
 * Sheep's horn chains.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * Builds each animal maid as the host does, by class name with the default constructor, and checks
 * what initModel made of it.
 */
public class MaidModelBuildTest {

	private static final String[] ANIMALS = {"Bear", "Cat", "Dog", "Fox", "Rabbit", "Sheep", "Squirrel"};

	@Test
	public void eachAnimalMaidBuildsItsHeadFaceEarsAndTail() throws Exception {
		for (String lName : ANIMALS) {
			// The cast requires every animal class to extend MaidModelKemono.
			MaidModelKemono lModel = (MaidModelKemono)Class.forName("MaidModelLittleMaid_" + lName).getConstructor().newInstance();
			// The base's default height is 32, so 64 shows the animal constructor passes its own.
			// The tail copies the model's size when it is built, so it too must be made after
			// that.
			assertEquals(lName, 64, lModel.textureHeight);
			assertEquals(lName, 64, lModel.tail.textureHeight);
			// The head keeps the base's 8x8x8 box first, with HeadMount and HeadTop re-attached.
			MMM_ModelRenderer.Cube lHeadBox = lModel.bipedHead.cubeList.get(0);
			assertEquals(lName, 8, lHeadBox.width);
			assertEquals(lName, 8, lHeadBox.height);
			assertEquals(lName, 8, lHeadBox.depth);
			// clearCubeList empties children as well, so a head rebuilt from scratch must add
			// HeadMount and HeadTop again, in this order, before any other child.
			assertSame(lName, lModel.HeadMount, lModel.bipedHead.childModels.get(0));
			assertSame(lName, lModel.HeadTop, lModel.bipedHead.childModels.get(1));
			assertEquals(lName, 4, lModel.face.length);
			for (MMM_ModelRenderer lPlate : lModel.face) {
				// Cube records -1 for a box, so this demands that each plate come from addPlate
				// with face 16.
				assertEquals(lName, 16, lPlate.cubeList.get(0).face);
				assertTrue(lName, lModel.bipedHead.childModels.contains(lPlate));
			}
			// Cube keeps the texture offset in force when it was added, so this checks where
			// setTextureOffset stood when the tired plate was made.
			assertEquals(lName, 20, lModel.face[MaidModelKemono.skin_Tired].cubeList.get(0).textureOffsetY);
			assertEquals(lName, 2, lModel.cheek.cubeList.size());
			assertTrue(lName, lModel.bipedHead.childModels.contains(lModel.ear));
			assertTrue(lName, lModel.bipedPelvic.childModels.contains(lModel.tail));
			assertTrue(lName, lModel.bipedBody.childModels.contains(lModel.bipedPelvic));
			// An ear or tail may be a bare group, which passes with children but no cubes of its
			// own.
			assertFalse(lName, lModel.ear.cubeList.isEmpty() && lModel.ear.childModels.isEmpty());
			assertFalse(lName, lModel.tail.cubeList.isEmpty() && lModel.tail.childModels.isEmpty());
		}
	}

	@Test
	public void foxMirrorsOnlyTheLeftEarSoBothEarsShareOneTextureRegion() {
		MaidModelLittleMaid_Fox lFox = new MaidModelLittleMaid_Fox();
		for (int i = 0; i < 3; i++) {
			// mirror is copied into each cube when it is added, so the flag must be on only while
			// the left ear's first three cubes are added.
			assertTrue(lFox.leftEar.cubeList.get(i).mirror);
			assertFalse(lFox.rightEar.cubeList.get(i).mirror);
		}
	}

	@Test
	public void sheepGrowsTwoHornsOfFiveSegmentsOnTheHead() {
		MaidModelLittleMaid_Sheep lSheep = new MaidModelLittleMaid_Sheep();
		assertEquals(2, lSheep.horns.length);
		for (MMM_ModelRenderer[] lHorn : lSheep.horns) {
			assertEquals(5, lHorn.length);
			assertTrue(lSheep.bipedHead.childModels.contains(lHorn[0]));
			for (int j = 1; j < lHorn.length; j++) {
				// Each segment's first child is the next segment, so only the root hangs on the
				// head.
				assertSame(lHorn[j], lHorn[j - 1].childModels.get(0));
			}
		}
		// Scales multiply down the chain: 0.8, 0.72, 0.648, 0.583, 0.467.
		assertEquals(0.46656F, lSheep.horns[0][4].scaleX, 1e-5F);
		// The right horn's root pivot mirrors the left's in X.
		assertEquals(-lSheep.horns[0][0].rotationPointX, lSheep.horns[1][0].rotationPointX, 1e-6F);
	}

}

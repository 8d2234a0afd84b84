/**
 * Builds a rabbit variant of the parent model: two-segment ears hung under the inherited ear part,
 * and a two-box tail. Each lower ear segment tilts sideways while its upper segment folds back
 * around its own pivot. setRotationAngles first lets the parent pose the body, then picks ear and
 * tail angles from the entity's state and narrows the ears briefly whenever two sine waves line
 * up.
 */
public class MaidModelLittleMaid_Rabbit extends MaidModelKemono {

	protected MMM_ModelRenderer leftEar;
	protected MMM_ModelRenderer leftEarUp;
	protected MMM_ModelRenderer rightEar;
	protected MMM_ModelRenderer rightEarUp;

	public MaidModelLittleMaid_Rabbit() { super(); }
	public MaidModelLittleMaid_Rabbit(float psize) { super(psize); }
	public MaidModelLittleMaid_Rabbit(float psize, float pyoffset, int pTextureWidth, int pTextureHeight) {
		super(psize, pyoffset, pTextureWidth, pTextureHeight);
	}


	@Override
	protected void initModelEar(float psize, float pyoffset) {

		leftEar = new MMM_ModelRenderer(this);
		leftEar.setMirror(true);
		// The left and right lower ears share texture offset 46,27, so only the left one is
		// mirrored to flip its texture.
		leftEar.setTextureOffset(46, 27).addBox(0.8F, -4F, -1F, 3, 4, 1, psize);
		
		leftEarUp = new MMM_ModelRenderer(this);
		leftEarUp.setMirror(true);
		// The lower box spans x 0.8 to 3.8 (centre 2.3) with its top at y -4, so this pivot sits
		// near the top of the lower segment and the upper segment folds from there.
		leftEarUp.setRotationPoint(2.3F, -3.6F, -0.5F);
		leftEarUp.setTextureOffset(46, 19).addBox(-1.5F, -7F, -0.5F, 3, 7, 1, psize);

		leftEar.addChild(leftEarUp);
		ear.addChild(leftEar);

	
		rightEar = new MMM_ModelRenderer(this);
		rightEar.setTextureOffset(46, 27).addBox(-3.8F, -4F, -1F, 3, 4, 1, psize);

		rightEarUp = new MMM_ModelRenderer(this);
		rightEarUp.setRotationPoint(-2.3F, -3.6F, -0.5F);
		rightEarUp.setTextureOffset(46, 19).addBox(-1.5F, -7F, -0.5F, 3, 7, 1, psize);

		rightEar.addChild(rightEarUp);
		ear.addChild(rightEar);
	}

	@Override
	protected void initModelTail(float psize, float pyoffset) {
		tail.setTextureOffset(55, 16).addBox(-1F, 0F, 0F, 2, 2, 1, psize);
		tail.setTextureOffset(52, 10).addBox(-1.5F, -0.5F, 0.4F, 3, 3, 3, psize);
	}

	@Override
	protected void initModelEx(float psize, float pyoffset) {
	}

	@Override
	public void setRotationAngles(float limbSwing, float limbSwingAmount, float pTicksExisted, float pHeadYaw, float pHeadPitch, float scale, MMM_IModelCaps pEntityCaps) {
		super.setRotationAngles(limbSwing, limbSwingAmount, pTicksExisted, pHeadYaw, pHeadPitch, scale, pEntityCaps);

		float lyt = getUniqueTime(pTicksExisted);
		float lEarsX = 0.175F;
		float lEarsZ = 0.175F;
		float lEarsLX = 0.35F;
		float lTailX = 0F;
		float lTailZ;
		// The twitch phase runs at 0.4 of the time value, and the combat branch doubles it to make
		// the twitches more frequent.
		float lEarsRhythm = lyt * 0.4F;

		// Every branch assigns lTailZ, which Java requires before its use in the final
		// setRotateAngle call.
		if (stateBeg()) {
			// おねだり
			bipedHead.setRotateAngleX(0F);
			lEarsX = 0.07F;
			lEarsLX = 0.07F;
			lTailX = 0.2F;
			lTailZ = mh_sin(lyt * 0.6F) * 0.3F;
		}
		else if (stateCooking()) {
			// 料理中
			lEarsX = 0.13F;
			lEarsLX = 0.4F;
			lTailX = 0.2F;
			lTailZ = mh_sin(lyt * 0.12F) * 0.3F;
		}
		else if (stateSearchAndDestroy() || stateTracer()) {
			// 戦闘時
			lEarsLX = 0.175F;
			lEarsRhythm *= 2F;
			lTailZ = 0F;
		}
		else if (stateFreedom() || stateWait()) {
			// 通常時
			lEarsX = 0.35F;
			lEarsLX = 1.75F;
			lTailZ = 0F;
		}
		else {
			// スリーピングなど
			lTailZ = 0F;
		}
		// The sum of the two sines is at most 2 and passes 1.5 only near both peaks; for example,
		// at rhythm pi/2 it is 1 + sin(1.971) ≈ 1.92, so the ears narrow to 0.07.
		if (mh_sin(lEarsRhythm) + mh_sin(lEarsRhythm * 0.3F + 1.5F) > 1.5F) {
			lEarsZ = 0.07F;
		}

		ear.setRotateAngleX(lEarsX);
		leftEar.setRotateAngleZ(lEarsZ);
		// Z is negated on the right ear so both ears tilt by the same amount in mirror image.
		rightEar.setRotateAngleZ(-lEarsZ);
		leftEarUp.setRotateAngleX(lEarsLX);
		rightEarUp.setRotateAngleX(lEarsLX);
		tail.setRotateAngle(lTailX, 0F, lTailZ);
	}

}

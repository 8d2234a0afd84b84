/**
 * Builds a squirrel variant of the parent model with two small ear boxes placed directly on the
 * inherited ear part and a bushy tail stacked on the tail part. Each frame, setRotationAngles
 * swings the tail vertically and sideways with sine waves whose size and speed depend on the
 * entity's state.
 */
public class MaidModelLittleMaid_Squirrel extends MaidModelKemono {

	public MaidModelLittleMaid_Squirrel() { super(); }
	public MaidModelLittleMaid_Squirrel(float psize) { super(psize); }
	public MaidModelLittleMaid_Squirrel(float psize, float pyoffset, int pTextureWidth, int pTextureHeight) {
		super(psize, pyoffset, pTextureWidth, pTextureHeight);
	}


	@Override
	protected void initModelEar(float psize, float pyoffset) {
		ear.setMirror(true);
		ear.setTextureOffset(24, 0).addBox(2.5F, -2F, -2F, 1, 2, 2, psize);
		// The mirror flag is set before each addBox, so the left box is flipped and the right box
		// is not.
		ear.setMirror(false);
		ear.setTextureOffset(24, 0).addBox(-3.5F, -2F, -2F, 1, 2, 2, psize);
	}

	@Override
	protected void initModelTail(float psize, float pyoffset) {
		tail.setTextureOffset(40, 4).addBox(-1.0F, 0.0F, 0.0F, 2, 1, 1, psize);
		tail.setTextureOffset(38, 0).addBox(-1.5F, -1.0F, 1.0F, 3, 2, 2, psize);
		tail.setTextureOffset(50, 19).addBox(-2F, -9F, 2.5F, 4, 10, 3, psize);
		tail.setTextureOffset(52, 15).addBox(-2F, -9F, 5F, 4, 2, 2, psize - 0.005F);
		tail.setTextureOffset(52, 11).addBox(-2F, -8F, 6F, 4, 2, 2, psize - 0.01F);
		tail.addRotationPointY(0.2F);
	}


	@Override
	protected void initModelEx(float psize, float pyoffset) {
	}

	@Override
	public void setRotationAngles(float limbSwing, float limbSwingAmount, float pTicksExisted, float pHeadYaw, float pHeadPitch, float scale, MMM_IModelCaps pEntityCaps) {
		super.setRotationAngles(limbSwing, limbSwingAmount, pTicksExisted, pHeadYaw, pHeadPitch, scale, pEntityCaps);

		// フレームレートに依存しない時間
		float lyt = getUniqueTime(pTicksExisted);

		float lTailX = -0.15F;
		float lTSwngV = 0.15F;
		float lTSwngH = 0.15F;
		float lTailRoll = 0.2F;

		if (stateBeg()) {
			lTSwngV = 0.23F;
			lTSwngH = 0.25F;
			lTailRoll = 0.25F;
		}
		else if (stateCooking()) {
			lTailX -= 0.05F;
		}
		else if (stateFreedom()) {
			lTSwngV = 0.2F;
			lTSwngH = 0.2F;
			lTailRoll = 0.15F;
		}

		// lTailRoll becomes a phase: the vertical swing uses sin(phase) and the sideways swing
		// uses sin(phase × 2/3), so the two motions run at a 3:2 period ratio.
		lTailRoll *= lyt;
		lTSwngH *= mh_sin(lTailRoll * 0.666666F);
		// 個体ごとに横振りの向きを変える
		if ((getEntityId() & 1) == 1) {
			lTSwngH = -lTSwngH;
		}
		// With the defaults, the X angle moves between -0.3 and 0 radians (-0.15 ± 0.15).
		tail.setRotateAngle(lTailX + mh_sin(lTailRoll) * lTSwngV, lTSwngH, 0F);
	}

}

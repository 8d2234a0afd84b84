/**
 * Replaces the single ear and tail of MaidModelKemono with two scaled ear parts under the ear part
 * and three two-segment strands under the tail part. Each frame, after the parent pose,
 * setRotationAngles resets all six strand segments to base angles. When entity caps are given, it
 * then adds a state-specific sway (begging, search-and-destroy, waiting, following, else a default
 * drift). Finally it shifts the whole tail's pitch and poses both ears. It dereferences leftEar,
 * rightEar and tails, which only initModelEar and initModelTail create.
 */
public class MaidModelLittleMaid_Cat  extends MaidModelKemono {

	protected MMM_ModelRenderer leftEar;
	protected MMM_ModelRenderer rightEar;

	/**
	 * Indexed [strand][segment]: segment 0 is the 8-long root, and segment 1 is the 3-long tip
	 * hung from it. Strands 1 and 2 are splayed to opposite sides by the Z resets in
	 * setRotationAngles.
	 */
	protected MMM_ModelRenderer[][] tails;

	public MaidModelLittleMaid_Cat() {
		super();
	}

	public MaidModelLittleMaid_Cat(float psize) {
		super(psize);
	}

	public MaidModelLittleMaid_Cat(float psize, float pyoffset, int pTextureWidth, int pTextureHeight) {
		super(psize, pyoffset, pTextureWidth, pTextureHeight);
	}

	@Override
	protected void initModelEar(float psize, float pyoffset) {
		float scale = 0.8F;
		float scaleY = 0.72F;

		ear.setRotationPoint(0F, -6.25F, -1.5F);

		leftEar = new MMM_ModelRenderer(this);
		leftEar.setScale(scale, scaleY, scale);
		leftEar.setRotationPoint(2F, 0F, 0F);
		leftEar.setRotatePriority(4);
		// Only the left ear is mirrored; the right ear shifts its narrow boxes from x -1.5 to
		// +0.5, so the upper boxes sit on opposite edges of the two ears.
		leftEar.setMirror(true);
		leftEar.setTextureOffset(34, 4).addBox(-1.5F, -4.25F, 0.5F, 3, 3, 1, psize);
		leftEar.setTextureOffset(42, 3).addBox(-1.5F, -4.25F, -1.5F, 1, 3, 2, psize);
		leftEar.setTextureOffset(34, 2).addBox(-1.5F, -5.25F, 0.5F, 2, 1, 1, psize);
		leftEar.setTextureOffset(42, 1).addBox(-1.5F, -5.25F, -0.5F, 1, 1, 1, psize);
		leftEar.setTextureOffset(34, 0).addBox(-1.5F, -6.25F, 0.5F, 1, 1, 1, psize);
		ear.addChild(leftEar);

		rightEar = new MMM_ModelRenderer(this);
		rightEar.setScale(scale, scaleY, scale);
		rightEar.setRotationPoint(-2F, 0F, 0F);
		rightEar.setRotatePriority(4);
		rightEar.setTextureOffset(34, 4).addBox(-1.5F, -4.25F, 0.5F, 3, 3, 1, psize);
		rightEar.setTextureOffset(42, 3).addBox(0.5F, -4.25F, -1.5F, 1, 3, 2, psize);
		rightEar.setTextureOffset(34, 2).addBox(-0.5F, -5.25F, 0.5F, 2, 1, 1, psize);
		rightEar.setTextureOffset(42, 1).addBox(0.5F, -5.25F, -0.5F, 1, 1, 1, psize);
		rightEar.setTextureOffset(34, 0).addBox(0.5F, -6.25F, 0.5F, 1, 1, 1, psize);
		ear.addChild(rightEar);
	}

	@Override
	protected void initModelTail(float psize, float pyoffset) {
		// 尻尾
		tails = new MMM_ModelRenderer[3][2];
		for (int i = 0; i < tails.length; i++) {
			int u = i == 0 ? 46 : 50;
			tails[i][0] = new MMM_ModelRenderer(this);
			tails[i][0].setTextureOffset(u, 19).addBox(-0.5F, -0.5F, -0.5F, 1, 8, 1, psize);

			tails[i][1] = new MMM_ModelRenderer(this);
			tails[i][1].setTextureOffset(u, 28).addBox(-0.5F, -0.1F, -0.5F, 1, 3, 1, psize);
			// The tip pivots 7.25 down the root, whose box ends at 7.5, so the two segments
			// overlap slightly at the joint.
			tails[i][1].setRotationPointY(7.25F);
			tails[i][0].addChild(tails[i][1]);

			tail.addChild(tails[i][0]);
		}

		tail.addRotationPointY(0.5F);
	}

	@Override
	protected void initModelEx(float psize, float pyoffset) {
	}

	@Override
	public void setRotationAngles(float limbSwing, float limbSwingAmount, float pTicksExisted, float pHeadYaw, float pHeadPitch, float scale,
			MMM_IModelCaps pEntityCaps) {
		super.setRotationAngles(limbSwing, limbSwingAmount, pTicksExisted, pHeadYaw, pHeadPitch, scale, pEntityCaps);
		
		float t = getUniqueTime(pTicksExisted);
		
		boolean boolEarSwing = false;
		float tailAngleV = 1.396F;

		// 尻尾
		tails[0][0].setRotateAngle(0F, 0F, 0F);
		tails[0][1].setRotateAngle(0.26F, 0F, 0F);
		tails[1][0].setRotateAngle(-0.105F, 0F, -0.33F);
		tails[1][1].setRotateAngle(0F, 0F, 0F);
		tails[2][0].setRotateAngle(-0.105F, 0F, 0.33F);
		tails[2][1].setRotateAngle(0F, 0F, 0F);
		// With no caps, the state checks are skipped, only the default drift runs and the ears
		// keep the normal pose.
		if(pEntityCaps != null) {
			float theta = 0.0F;

			if (stateBeg()) {
				// おねだり
				tailAngleV += 0.75F;	// 準備
				theta = t * 0.1F;	// カウンタ
				
				// 根元
				tails[0][0].setRotateAngle(mh_sin(t * 0.13F) * 0.07F, 0F, mh_cos(t * 0.07F) * 0.03F);
				// theta - sin(theta) never decreases and stalls each time theta passes a multiple
				// of 2π, so its cosine sways the tip with a pause in each cycle instead of an even
				// sine.
				tails[0][1].rotateAngleX += mh_cos(theta - mh_sin(theta)) * 0.4F;

				// おしり
				theta = t * 0.18F;
				// 左後ろ
				tails[1][0].rotateAngleX += 0.056F * (mh_cos(t * 0.091F) + 1F);
				tails[1][0].rotateAngleZ -= (mh_sin(0.5F * theta) + 1F) * 0.10F;
				// The right tip uses the same expression with opposite sign, so the two tips flick
				// as a mirrored pair.
				tails[1][1].setRotateAngleZ(-mh_cos(0.5F * ((theta + 0.7854F) - mh_sin(theta + 0.7854F))) * 0.4F);
				// 右後ろ
				tails[2][0].rotateAngleX += 0.058F * (mh_cos(t * 0.089F) + 1F);
				tails[2][0].rotateAngleZ += (mh_sin(0.5F * theta) + 1F) * 0.10F;
				tails[2][1].setRotateAngleZ(mh_cos(0.5F * ((theta + 0.7854F) - mh_sin(theta + 0.7854F))) * 0.4F);
				
			} else if (stateSearchAndDestroy()) {
				// 宿敵、叙情編？
				tailAngleV += 0.349F;		// 起立
				theta = t * 0.35F;		// カウンタ
				
				// 先頭
				tails[0][0].setRotateAngle(mh_sin(0.5F * theta) * 0.18F, 0F, mh_cos(0.15F * t) * 0.04F);
				tails[0][1].setRotateAngleX(-mh_cos(0.5F * (theta - mh_sin(theta))) * 0.35F);

				// 左後ろ
				theta = t * 0.36F;
				tails[1][0].rotateAngleX += mh_sin(0.5F * theta) * 0.17F;
				tails[1][0].rotateAngleZ += mh_sin(0.14F * t) * 0.05F - 0.1F;
				tails[1][1].setRotateAngleX(-mh_cos(0.5F * (theta - mh_sin(theta))) * 0.35F);

				// 右後ろ
				theta = t * 0.37F;
				tails[2][0].rotateAngleX += mh_sin(0.5F * theta) * 0.17F;
				tails[2][0].rotateAngleZ += mh_sin(0.16F * t) * 0.05F + 0.1F;
				tails[2][1].setRotateAngleX(-mh_cos(0.5F * (theta - mh_sin(theta))) * 0.35F);
				
			} else if (stateWait()) {
				// 待機
				tailAngleV -= 0.349F;		// 高め
				theta = t * 0.16F;		// カウンタ
				
				// 先頭
				tails[0][0].setRotateAngle(mh_cos(0.5F * (theta - mh_sin(theta))) * 0.1F, 0F, mh_cos(t * 0.06F) * 0.04F);
				tails[0][1].rotateAngleX += 0.25F * (mh_cos(0.5F * ((theta + 2.2F) - mh_sin(theta + 2.2F))) + 0.5F);

				// おしり
				theta = t * 0.15F;
				// 左後ろ
				tails[1][0].rotateAngleX += mh_sin(t * 0.058F) * 0.05F;
				tails[1][0].rotateAngleZ -= (mh_cos(0.5F * (theta - mh_sin(theta))) + 1F) * 0.14F;
				tails[1][1].rotateAngleZ = -0.3F * mh_cos(0.5F * ((theta + 2.2F) - mh_sin(theta + 2.2F)));

				// 右後ろ
				theta = t * 0.14F;
				tails[2][0].rotateAngleX += mh_sin(t * 0.062F) * 0.05F;
				tails[2][0].rotateAngleZ += (mh_cos(0.5F * (theta - mh_sin(theta))) + 1F) * 0.14F;
				tails[2][1].rotateAngleZ = 0.3F * mh_cos(0.5F * ((theta + 2.2F) - mh_sin(theta + 2.2F)));
				
			} else if (stateTracer()) {
				// 追従
				tailAngleV += 0.174F;		// 半起立
				
				// 先頭は左右に振る
				tails[0][0].setRotateAngle(mh_sin(t * 0.06F) * 0.08F, 0F, mh_cos(t * 0.09F) * 0.06F);
				// ぶんぶん振る
				if ((mh_sin(t * 0.415F) + mh_sin(t * 0.115F)) > 1.5F) {
					tails[0][1].rotateAngleX += 0.3F;
				}

				// おしりはゆるく振る
				// おしり
				theta = t * 0.12F;
				// 左後ろ
				tails[1][0].rotateAngleX += mh_sin(theta * 0.25F) * 0.1F;
				tails[1][0].rotateAngleZ -= (mh_cos(0.5F * (theta - mh_sin(theta))) + 1F) * 0.15F;
				tails[1][1].setRotateAngleX(0.26F);

				// 右後ろ
				theta = (t * 0.12F) + 1.57F;
				tails[2][0].rotateAngleX += mh_sin(theta * 0.25F) * 0.1F;
				tails[2][0].rotateAngleZ += (mh_cos(0.5F * (theta - mh_sin(theta))) + 1F) * 0.15F;
				tails[2][1].setRotateAngleX(0.26F);
				
				// おしりの先をふりふり
				float hh = mh_sin(t * 0.385F) + mh_sin(t * 0.08F);
				// hh ranges over -2..2; above 1.8 the left tip flicks and below -1.8 the right
				// one, never both in one frame.
				if (hh > 1.8F) {
					tails[1][1].rotateAngleX += 0.3F;
				} else if (hh < -1.8F) {
					tails[2][1].rotateAngleX += 0.3F;
				}
				
			} else {
				// その他
				setDefaultMotions(t);
			}
			
			boolEarSwing = isLeftHander();

		} else {
			setDefaultMotions(t);
		}
		
		// Applied after every branch, so the state shifts the base 1.396 rad: begging gives 2.146
		// and waiting gives 1.047.
		tail.setRotateAngleX(tailAngleV);

		// 耳
		float se = (mh_sin(0.04F * t) + mh_sin(0.103F * t) + mh_sin(0.3F * t)) > 2F ? 0.07F : 0.0F;
		if (boolEarSwing) {
			leftEar.setRotateAngle(0.3142F, 0.5363F, 1.92F + se);
			rightEar.setRotateAngle(0.3142F, -0.5363F, -1.92F - se);
		} else {
			leftEar.setRotateAngle(0.3491F, -0.2094F, 0.4387F + se);
			rightEar.setRotateAngle(0.3491F, 0.2094F, -0.4387F - se);
		}
	}
	
	/**
	 * 尻尾の基本モーション設定
	 * @param t 個体ごとの時間
	 */
	private void setDefaultMotions(float t) {
		// Each strand has its own amplitudes and speeds, so the three drift out of phase. The root
		// adds onto the base angles reset in setRotationAngles, while the tip is set outright
		// around a 0.26 rad pitch with a 0.0174 time offset.
		float[] tailSwingV = new float[] { 0.05F, 0.08F, 0.08F };
		float[] tailSwingH = new float[] { 0.08F, 0.12F, 0.12F };
		float[] tailSpeedV = new float[] { 0.09F, 0.08F, 0.086F };
		float[] tailSpeedH = new float[] { 0.07F, 0.075F, 0.067F };
		
		// 汎用
		for (int i = 0; i < tails.length; i++) {
			tails[i][0].rotateAngleX += mh_sin(t * tailSpeedV[i]) * tailSwingV[i];
			tails[i][0].rotateAngleZ += mh_cos(t * tailSpeedH[i]) * tailSwingH[i];
			tails[i][1].setRotateAngleX(0.26F + (mh_sin((t + 0.0174F) * tailSpeedV[i]) * tailSwingV[i]));
			tails[i][1].setRotateAngleZ(mh_cos((t + 0.0174F) * tailSpeedH[i]) * tailSwingH[i]);
		}
	}

}

/**
 * Builds a sheep variant of the parent model: two floppy ears, each made of a front and a back
 * plate, a three-segment tail chain, and two five-segment horn chains on the head. The horn chains
 * are shaped at init by setSheepHorn. setDualHorn turns a five-row ModelParameter table into
 * cumulative scales, offsets and angles, mirrored for the right horn. setRotationAngles adds tail
 * sway and an ear flick to the parent pose. Because the tail uses add* calls, each frame depends
 * on setDefaultPause having first reset the tail positions and angles.
 */
public class MaidModelLittleMaid_Sheep extends MaidModelKemono {

	public MaidModelLittleMaid_Sheep() { super(); }
	public MaidModelLittleMaid_Sheep(float psize) { super(psize); }
	public MaidModelLittleMaid_Sheep(float psize, float pyoffset, int pTextureWidth, int pTextureHeight) {
		super(psize, pyoffset, pTextureWidth, pTextureHeight);
	}
	

	protected MMM_ModelRenderer[]	ears;
	@Override
	protected void initModelEar(float psize, float pyoffset) {
		ear.setRotationPoint(0F, -3.5F, -1.5F);

		ears = new MMM_ModelRenderer[2];
		for (int i = 0; i < 2; i++) {
			// 片方ずつ
			boolean isleft = i == 0;
			// The sign f mirrors every x position and Z angle for the right ear (i == 1).
			float f = isleft ? 1F : -1F;

			// 耳本体
			ears[i] = new MMM_ModelRenderer(this);
			ears[i].setMirror(isleft);
			ears[i].setScale(0.5F, 0.5F, 0.5F);
			ears[i].setRotatePriority(4);
			ears[i].setRotationPoint(4F * f, 0.0F, 0.26F).setRotateAngleDegX(-20F);
			// The box extends toward +x on the left and -x on the right, so both ears reach
			// outward from their pivots at x ±4.
			ears[i].setTextureOffset(24, 0).addBox(isleft ? 0F : -5F, 0F, -0.5F, 5, 1, 1, psize);

			MMM_ModelRenderer rend = new MMM_ModelRenderer(this);
			rend.setMirror(isleft);
			rend.setScale(0.5F, 0.5F, 0.5F);
			rend.setRotationPoint(0.0F, 0.0F, -0.25F).setRotateAngleDegX(-25F);
			rend.setTextureOffset(24, 0).addBox(isleft ? 0F : -5F, 0F, 0F, 5, 5, 1, psize);

			MMM_ModelRenderer rend2 = new MMM_ModelRenderer(this);
			rend2.setMirror(isleft);
			rend2.setScale(0.5F, 0.5F, 0.502F);
			rend2.setRotationPoint(2.5F * f, 0.5F, -0.001F).setRotateAngleDegZ(-48F * f);
			rend2.setTextureOffset(24, 6).addBox(isleft ? -5F : 0F, -1F, 0F, 5, 1, 1, psize);
			rend.addChild(rend2);

			// 耳：裏側
			MMM_ModelRenderer rend3 = new MMM_ModelRenderer(this);
			rend3.setMirror(!isleft);
			rend3.setScale(0.5F, 0.5F, 0.5F);
			rend3.setRotatePriority(2);
			// A 180-degree yaw turns this plate to face backward, which is why its mirror flag and
			// box x range are swapped relative to the front plate rend.
			rend3.setRotationPoint(0.0F, 0.0F, 0.25F).setRotateAngleDeg(25F, 180F, 0F);
			rend3.setTextureOffset(24, 0).addBox(isleft ? -5F : 0F, 0F, 0F, 5, 5, 1, psize);

			MMM_ModelRenderer rend4 = new MMM_ModelRenderer(this);
			rend4.setMirror(!isleft);
			rend4.setScale(0.5F, 0.5F, 0.502F);
			rend4.setRotationPoint(-2.5F * f, 0.5F, -0.001F).setRotateAngleDegZ(48F * f);
			rend4.setTextureOffset(24, 6).addBox(isleft ? 0F : -5F, -1F, 0F, 5, 1, 1, psize);
			rend3.addChild(rend4);
			ears[i].addChild(rend);
			ears[i].addChild(rend3);

			ear.addChild(ears[i]);
		}
	}
	
	protected MMM_ModelRenderer[]	tails;
	@Override
	protected void initModelTail(float psize, float pyoffset) {
		tail.addRotationPointY(0.5F);
		// Turning the tail 90 degrees on X makes its children, whose boxes run along +y, extend
		// backward.
		tail.setRotateAngleDegX(90F);

		int[][] tex = {{36, 0}, {36, 4}, {42, 0}};
		tails = new MMM_ModelRenderer[3];
		for (int i = 0; i < tails.length; i++) {
			tails[i] = new MMM_ModelRenderer(this);
			tails[i].setTextureOffset(tex[i][0], tex[i][1]).addBox(-1.0F, 0.0F, -0.5F, 2, 3, 1, psize);
			// Each segment hangs from the previous one, so angles added to one segment carry
			// through every segment after it.
			MMM_ModelRenderer prev = (i == 0) ? tail : tails[i - 1];
			prev.addChild(tails[i]);
		}
	}

	
	protected MMM_ModelRenderer[][]	horns;
	@Override
	protected void initModelEx(float psize, float pyoffset) {
		// 角
		horns = new MMM_ModelRenderer[2][5];

		for (int i = 0; i < 2; i++) {
			boolean isleft = (i == 0);
			for (int j = 0; j < horns[0].length; j++) {
				// Walking j from 0 to 4 gives tx 56, 56, 56, 48, 48 and ty 26, 20, 14, 26, 20.
				int tx = 56 - 8 * (j / 3);
				int ty = 26 - 6 * (j % 3);
				horns[i][j] = new MMM_ModelRenderer(this);
				horns[i][j].setMirror(isleft);
				horns[i][j].setTextureOffset(tx, ty).addBox(-1F, -4F, -1F, 2, 4, 2, psize);
				MMM_ModelRenderer prev = (j == 0) ? bipedHead : horns[i][j - 1];
				prev.addChild(horns[i][j]);
			}
		}

		// Horn geometry is left unposed until a preset writes rotation points, scales and angles,
		// and the sheep preset is the one applied here.
		setSheepHorn();
	}

	/**
	 * Holds one horn segment's scale factor, offset, Euler angles and rotate priority; the
	 * nine-argument constructor sets the priority to 0.
	 */
	private class ModelParameter {
		float scaleX;
		float scaleY;
		float scaleZ;
		float translateX;
		float translateY;
		float translateZ;
		float rotateX;
		float rotateY;
		float rotateZ;
		int rotPriority;
		
		public ModelParameter(float pScaleX, float pScaleY, float pScaleZ,
				float pTX, float pTY, float pTZ,
				float pRX, float pRY, float pRZ) {
			this(pScaleX, pScaleY, pScaleZ, pTX, pTY, pTZ, pRX, pRY, pRZ, 0);
		}
		public ModelParameter(float pScaleX, float pScaleY, float pScaleZ,
				float pTX, float pTY, float pTZ,
				float pRX, float pRY, float pRZ, int pRP) {
			scaleX = pScaleX;
			scaleY = pScaleY;
			scaleZ = pScaleZ;
			translateX = pTX;
			translateY = pTY;
			translateZ = pTZ;
			rotateX = pRX;
			rotateY = pRY;
			rotateZ = pRZ;
			rotPriority = pRP;
		}
	}

	private void setDualHorn(ModelParameter[] pParam) {
		for (int i = 0; i < 2; i++) {
			boolean isLeft = i == 0;
			float l = isLeft ? 1F : -1F;
	
			// These hold the product of all scale factors so far, so each segment is drawn at the
			// cumulative scale of its chain.
			float slx = 1.0F;
			float sly = 1.0F;
			float slz = 1.0F;
			for (int j = 0; j < horns[0].length; j++) {
				// The offset is scaled by the product of the earlier segments' factors. In the
				// sheep preset, segment 1 gets y -3.1 × 0.8 = -2.48 and segment 2 gets -3.15 ×
				// 0.72 ≈ -2.27.
				horns[i][j].setRotationPoint(pParam[j].translateX * l * slx, pParam[j].translateY * sly, pParam[j].translateZ * slz);
				slx *= pParam[j].scaleX;
				sly *= pParam[j].scaleY;
				slz *= pParam[j].scaleZ;
				horns[i][j].setScale(slx, sly, slz);
				// X is shared, while Y and Z are negated on the right so the two horns curl in
				// mirror image.
				horns[i][j].setRotateAngle(pParam[j].rotateX, l * pParam[j].rotateY, l * pParam[j].rotateZ);
				horns[i][j].setRotatePriority(pParam[j].rotPriority);
			}
		}
	}

	private void setSheepHorn() {
		setDualHorn(new ModelParameter[] {
				new ModelParameter(0.8F, 0.8F, 0.8F, 3.1F, -6.5F, -3.2F, -1.1868238F, 0.38397244F, 0.0F),
				new ModelParameter(0.9F, 0.9F, 0.9F, 0.0F, -3.1F, -0.6F, -1.4486233F, 0.29670596F, 0.0F),
				new ModelParameter(0.9F, 0.9F, 0.9F, 0.0F, -3.15F, -0.45F, -1.2217305F, 0.2617994F, 0.0F),
				new ModelParameter(0.9F, 0.9F, 0.9F, 0.0F, -3.15F, -0.4F, -1.1868238F, 0.29670596F, 0.0F),
				new ModelParameter(0.8F, 1.0F, 0.8F, 0.0F, -3.26F, -0.45F, -1.1170107F, 0.20943952F, 0.0F)
				});
	}

	private void setGoatHorn() {
		setDualHorn(new ModelParameter[] {
				new ModelParameter(0.8F, 0.8F, 0.8F, 3.0F, -7.2F, -2.4F, -0.4537856F, 0.0F, 0.17453292F, 4),
				new ModelParameter(0.9F, 0.9F, 0.9F, -0.1F, -3.5F, -0.1F, -0.36651915F, 0.0F, 0.13962634F, 4),
				new ModelParameter(0.8F, 0.8F, 0.8F, -0.1F, -3.5F, -0.2F, -0.27925268F, 0.0F, 0.13962634F, 4),
				new ModelParameter(0.8F, 0.8F, 0.8F, 0.0F, -3.5F, -0.1F, -0.2617994F, 0.0F, 0.12217305F, 4),
				new ModelParameter(0.8F, 1.0F, 0.8F, 0.0F, -4.0F, -0.0F, -0.17453292F, 0.0F, 0.08726646F, 4),
				});
	}

	private void setMetralHorn() {
		setDualHorn(new ModelParameter[] {
				new ModelParameter(0.8F, 0.8F, 0.8F, 3.2F, -5.5F, -2.0F, -0.29670596F, 0.0F, 0.61086524F),
				new ModelParameter(0.9F, 0.9F, 0.9F, 0.0F, -3.3F, 0.3F, 0.7853982F, 0.0F, -0.08726646F),
				new ModelParameter(0.8F, 0.8F, 0.8F, 0.0F, -3.3F, 0.4F, 0.87266463F, 0.0F, -0.10471976F),
				new ModelParameter(0.9F, 0.9F, 0.9F, 0.0F, -3.5F, 0.0F, 0.61086524F, 0.0F, -0.08726646F),
				new ModelParameter(0.8F, 1.0F, 0.8F, 0.0F, -3.7F, 0.0F, -0.2617994F, 0.0F, 0.06981317F)
				});
	}

	private void setDemonHorn() {
		setDualHorn(new ModelParameter[] {
				new ModelParameter(0.8F, 0.8F, 0.8F, 3.2F, -7.0F, -2.0F, 0.0F, 0.0F, 0.43633232F),
				new ModelParameter(0.8F, 0.9F, 0.9F, 0.3F, -3.5F, 0.0F, 0.0F, 0.0F, -0.61086524F),
				new ModelParameter(0.8F, 0.8F, 0.8F, 0.2F, -3.6F, 0.0F, 0.0F, 0.0F, -0.5235988F),
				new ModelParameter(0.8F, 0.8F, 0.8F, -0.1F, -3.6F, 0.0F, 0.0F, 0.0F, 0.34906584F),
				new ModelParameter(0.8F, 1.0F, 0.8F, -0.1F, -3.7F, 0.0F, 0.0F, 0.0F, 0.34906584F)
				});
	}


	@Override
	public void setRotationAngles(float limbSwing, float limbSwingAmount, float pTicksExisted, float pHeadYaw, float pHeadPitch, float scale, MMM_IModelCaps pEntityCaps) {
		super.setRotationAngles(limbSwing, limbSwingAmount, pTicksExisted, pHeadYaw, pHeadPitch, scale, pEntityCaps);

		// フレームレートに依存しない時間
		float lyt = getUniqueTime(pTicksExisted);

		float lTailInc = 0.14F;
		float lEarRhtm = 0.07F;
		float lEarJerk = 2.0F;

		float f;
		// There is one row per tail segment: column 0 is added to its X angle, column 1 to its
		// pivot y, and column 2 to its pivot z.
		float[][] lTailDefRot;
		if (stateRiding()) {
			// 騎乗モーション
			lTailDefRot = new float[][] {
				{-0.1745F, -0.08682F, 0.007596F},
				{-0.3491F, -0.171F, 0.03015F},
				{0.3491F, -0.171F, -0.03015F} };
		}
		else if (stateSneak()) {
			// スニーク時
			lTailDefRot = new float[][] {
				{0.1745F, -0.08682F, -0.007596F},
				{-0.6981F, -0.3214F, 0.117F},
				{-0.3491F, -0.171F, 0.03015F} };
		}
		else {
			lTailDefRot = new float[][] {
				{-0.2618F, -0.1294F, 0.01704F},
				{-0.6981F, -0.3214F, 0.117F},
				{-0.3491F, -0.171F, 0.03015F} };
		}

		if (stateBeg()) {
			lEarRhtm += 0.05F;
			lEarJerk = 1.0F;
			lTailInc *= 2.5F;
		} else if (stateWait()) {
			lTailInc *= 1.2F;
		}
		else if (stateFreedom()) {
			lEarRhtm += 0.02F;
			lTailInc *= 0.8F;
		}

		// 尻尾
		f = 0.35F;
		// f swings between -0.35 and 0.35 radians, faster when lTailInc was raised by state.
		f *= mh_sin(lyt * lTailInc);
		float ltsy = 0F;
		float ltdy = 0F;
		// Both branches give ltsy = sign(f)·(1 − cos|f|) and ltdy = −sin|f|. At f = 0.35 that is
		// about 0.061 and -0.343; at -0.35 it is -0.061 and -0.343.
		if (f < 0F) {
			ltsy = mh_cos(-f) - 1F;
			ltdy = -mh_sin(-f);
		} else {
			ltsy = 1F - mh_cos(f);
			ltdy = -mh_sin(f);
		}

		// These are additions, so without the reset in setDefaultPause the offsets would pile up
		// on every frame.
		for(int j = 0; j < tails.length; j++) {
			tails[j].addRotateAngleX(lTailDefRot[j][0]);
			tails[j].addRotateAngleZ(f);
			tails[j].addRotationPointX(ltsy);
			tails[j].addRotationPointY(lTailDefRot[j][1] + ltdy);
			tails[j].addRotationPointZ(lTailDefRot[j][2]);
		}

		// 耳
		lEarRhtm *= lyt;
		// The angle stays between 0.3842 and 0.5932. Because r − sin r barely moves near multiples
		// of 2π and then speeds up, the ear rests and then flicks; for example, at r = 0 the angle
		// is 0.3842.
		f = 0.4887F - 0.1045F * mh_cos(lEarJerk * (lEarRhtm - mh_sin(lEarRhtm)));
		ears[0].setRotateAngleZ(f);
		ears[1].setRotateAngleZ(-f);
	}

	@Override
	public void setDefaultPause(float limbSwing, float limbSwingAmount, float pTicksExisted, float pHeadYaw, float pHeadPitch, float scale,
			MMM_IModelCaps pEntityCaps) {
		super.setDefaultPause(limbSwing, limbSwingAmount, pTicksExisted, pHeadYaw, pHeadPitch, scale, pEntityCaps);

		tails[0].setRotationPoint(0F, 0F, 0F).setRotateAngle(0F, 0F, 0F);
		// Segments 1 and 2 start 3 units down, the length of each 3-high box, so each one begins
		// at the end of the previous one.
		tails[1].setRotationPoint(0F, 3F, 0F).setRotateAngle(0F, 0F, 0F);
		tails[2].setRotationPoint(0F, 3F, 0F).setRotateAngle(0F, 0F, 0F);

	}
}

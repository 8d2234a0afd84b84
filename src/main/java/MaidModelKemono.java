/**
 * Builds a little-maid model whose head carries layered hair, ribbons, switchable face overlays
 * and a cheek plate, adds a chest shape to the body, and leaves ear, tail and extra parts to
 * subclasses through three abstract hooks called from initModel. Each living-animation pass hides
 * every face overlay and the cheek, then re-shows at most one face plus the cheek from the
 * caps-based state queries and a sine-driven blink. Each rotation pass tilts the hair bunches
 * against the head's X rotation, overwriting the rest angles set during construction.
 */
public abstract class MaidModelKemono extends MaidModelHiFMBase
{
    /**
     * Indices into face; each one selects which overlay plate the living-animation pass makes
     * visible.
     */
    public static final int skin_Beg = 0;
    public static final int skin_Blink = 1;
    public static final int skin_Lunatic = 2;
    public static final int skin_Tired = 3;

    /**
     * Rest angles in radians; setRotationAngles uses angle_PonyTail as a floor for the side pony
     * bunches and adds the other two to the per-frame hair tilt.
     */
    public static final float angle_PonyTail = 0.2617994f; // 15 deg
    public static final float angle_BackSideBunch = 0.1745329f; // 10 deg
    public static final float angle_BackBottomBunch = 0.1396234f; // 8 deg

    /**
     * Four overlay plates on the head, indexed by the skin_ constants; after each living-animation
     * pass at most one is visible.
     */
    protected MMM_ModelRenderer[] face;
    protected MMM_ModelRenderer cheek;
    protected MMM_ModelRenderer ear;
    protected MMM_ModelRenderer tail;
    protected MMM_ModelRenderer sideHair;
    protected MMM_ModelRenderer bunchPony;
    protected MMM_ModelRenderer bunchPonyLeft;
    protected MMM_ModelRenderer bunchPonyRight;
    protected MMM_ModelRenderer bunchBackBottom;
    protected MMM_ModelRenderer bunchBackLeft;
    protected MMM_ModelRenderer bunchBackRight;
    protected MMM_ModelRenderer bunchSideLeft;
    protected MMM_ModelRenderer bunchSideRight;

    public MaidModelKemono()
    {
        super();
    }

    public MaidModelKemono(float psize)
    {
        super(psize);
    }

    public MaidModelKemono(float psize, float pyoffset, int pTextureWidth, int pTextureHeight)
    {
        super(psize, pyoffset, pTextureWidth, pTextureHeight);
    }

    @Override
    public void initModel(float psize, float pyoffset)
    {
        // Set before super.initModel so the parts built there and below use a 64-row sheet;
        // offsets used below reach row 62.
        textureHeight = 64;
        super.initModel(psize, pyoffset);

        // Hair is built before the faces, so the top, back and side plates are added to bipedHead
        // ahead of the overlay children.
        initHairExtention(psize, pyoffset);

        // 汎用表情追加
        face = new MMM_ModelRenderer[4];
        int x[] = {24, 0};
        int y[] = {16, 20};
        for (int i = 0; i < face.length; i++) {
            face[i] = new MMM_ModelRenderer(this);
            // x[i / 2] and y[i & 1] give Beg (24,16), Blink (24,20), Lunatic (0,16) and Tired
            // (0,20); z -4.001 puts each plate just in front of the head's front face at -4 so it
            // draws over it.
            face[i].setTextureOffset(x[i / 2], y[i & 1]).addPlate(-4.0F, -5F, -4.001F, 8, 4, 16, psize);
            bipedHead.addChild(face[i]);
        }

        // ほっぺ口元
        cheek = new MMM_ModelRenderer(this);
        // Both halves sit at z -4.002, just in front of the face plates at -4.001, so the cheek
        // layers over whichever face is shown.
        cheek.setTextureOffset(32, 8).addPlate(-4.35F, -1.4F, -4.002F, 2, 1, 16, psize);
        cheek.setTextureOffset(32, 9).addPlate( 2.35F, -1.4F, -4.002F, 2, 1, 16, psize);
        bipedHead.addChild(cheek);

        final float rcp_sqrt2 = 0.70710678f;
        MMM_ModelRenderer breast = new MMM_ModelRenderer(this);
        // Each factor is (side + 2 * psize) / side, so an inflated armor layer scales the chest to
        // match: psize 0 gives 1 on every axis, psize 0.5 gives 7/6 and 8/7.
        float[] armorBreastFactor = new float[]{(6.0f + 2.0f * psize) / 6.0f, (7.0f + 2.0f * psize) / 7.0f, (7.0f + 2.0f * psize) / 7.0f, (4.0f + 2.0f * psize) / 4.0f};
        // With psize 0 the chest pivots at (0, 2, -2); a positive psize lifts it and pushes it
        // further forward.
        float[] breastOffset = new float[]{0.0f + 0.0f * psize / 6.0f, 2.0f + -3.0f * psize / 7.0f, -2.0f + -4.0f * psize / 4.0f};
        breast.setScale(armorBreastFactor[0], armorBreastFactor[1], armorBreastFactor[2]);
        breast.setRotationPoint(breastOffset[0], breastOffset[1], breastOffset[2]);
        MMM_ModelRenderer breastL[] = new MMM_ModelRenderer[2];
        for (int i = 0; i < 2; i++) {
            int textureY = i == 0 ? 60 : 62;
            breastL[i] = new MMM_ModelRenderer(this);
            // The Y and Z scales are multiplied by 1/sqrt(2) alongside the ±45° X rotation; i = 0
            // uses texture row 60 and -45°, i = 1 row 62 and +45°.
            breastL[i].setScale(armorBreastFactor[0], armorBreastFactor[1] * rcp_sqrt2, armorBreastFactor[2] * rcp_sqrt2);
            breastL[i].setRotateAngleDegX(i == 0 ? -45F : 45F);
            breastL[i].setTextureOffset(49, textureY).addPlate(-3.0F, -1.0F, -1.0F, 6, 2, 16);
            breastL[i].setTextureOffset(48, textureY).addPlate(-2.998F, -1.0F, -1.0F, 1, 2, 17);
            breastL[i].setTextureOffset(55, textureY).addPlate( 2.998F, -1.0F, -1.0F, 1, 2, 21);
            breast.addChild(breastL[i]);
        }
        bipedBody.addChild(breast);
        breast.setTextureOffset(57, 60).addPlate(-3, -0.5F, -0.5F, 6, 1, 16);
        breast.setTextureOffset(56, 60).addPlate(-2.999F, -0.5F, -0.5F, 1, 1, 17);
        breast.setTextureOffset(63, 60).addPlate( 2.999F, -0.5F, -0.5F, 1, 1, 21);
        // 耳
        ear = new MMM_ModelRenderer(this); ear.setRotationPoint(0F, -8F, 0F);
        initModelEar(psize, pyoffset);
        bipedHead.addChild(ear);
        // 尻尾
        tail = new MMM_ModelRenderer(this); tail.setRotatePriority(4); tail.setRotationPoint(0F, -1F, 2F);
        initModelTail(psize, pyoffset);
        bipedPelvic.addChild(tail);
        // 個別処理
        initModelEx(psize, pyoffset);
    }

    /**
     * 頭部の横髪と後ろ髪とリボンとかの追加
     */
    protected void initHairExtention(float psize, float pyoffset)
    {
        // With psize 0 this is -0.1875, so the lower chignon boxes shrink by that amount, and the
        // 4 + sizeChignon offsets move them inward by the same step to keep their inner faces
        // against the head.
        float sizeChignon = psize - 0.1875F;
        float sizeBand = 0.125F;
        float thicknessBackRibbon = 0.275F;
        float thicknessSideRibbon = 0.3F;
        float scaleSideRibbon = 0.742857142857F;// 26/35
        float scaleNucha = 0.9F;// 9/10

        // A group for the side buns, side bunches, their bottom covers and the side accessory; it
        // is filled through this method and attached to bipedHead only at the end.
        sideHair = new MMM_ModelRenderer(this);

        // 頭頂部
        bipedHead.setTextureOffset(8, 32).addPlate(-4.0f, 0.0f, -4.0f, 8, 5, 16, psize); // 上
        bipedHead.setTextureOffset(24, 32).addPlate(-4.0f, 0.0f, 4.0f, 8, 5, 20, psize); // 後
        bipedHead.setTextureOffset(16, 32).addPlate(4.0f, 0.0f, -4.0f, 8, 5, 21, psize); // 左
        bipedHead.setTextureOffset(0, 32).addPlate(-4.0f, 0.0f, -4.0f, 8, 5, 17, psize); // 右
        // 後ろ房サイドカバー 耳の後ろ
        bipedHead.setTextureOffset(0, 41).addBox(-4.5f, -3.0f, 1.5f, 9, 5, 3, psize);
        // 耳飾り
        bipedHead.setTextureOffset(4, 37).addBox( 3.0f, 0.0f, -4.0f, 1, 3, 1, psize);
        bipedHead.setTextureOffset(0, 37).addBox(-4.0f, 0.0f, -4.0f, 1, 3, 1, psize);

        // 後ろ襟首
        MMM_ModelRenderer leftNucha = new MMM_ModelRenderer(this); // 左 -> +X
        // The left nape piece is mirrored and the right one is not, and their Y and Z rotations
        // have opposite signs so the pair sits symmetrically behind the neck.
        leftNucha.setMirror(true);
        leftNucha.setScale(scaleNucha, scaleNucha, scaleNucha);
        leftNucha.setRotationPoint(0.0F, -0.5F, 3.9F);
        leftNucha.setTextureOffset(32, 10).addPlate(0.5F, -0.5F, 0.0F, 2, 1, 20, psize);
        leftNucha.setRotateAngle(0.0F, -0.1396263F, 0.3490659F);
        bipedHead.addChild(leftNucha);
        MMM_ModelRenderer rightNucha = new MMM_ModelRenderer(this); // 右 -> -X
        rightNucha.setScale(scaleNucha, scaleNucha, scaleNucha);
        rightNucha.setRotationPoint(0.0F, -0.5F, 4.0F);
        rightNucha.setTextureOffset(32, 11).addPlate(-2.5F, -0.5F, 0.0F, 2, 1, 0, psize);
        rightNucha.setRotateAngle(0.0F, 0.1396263F, -0.3490659F);
        bipedHead.addChild(rightNucha);
        // お団子カバー
        bipedHead.setTextureOffset( 8, 37).addBox(-1.5f, -6.5f, 4.0f, 3, 3, 1, psize);
        // お団子
        sideHair.setTextureOffset(40, 32).addBox(4.0f, -7.2f, 0.4f, 1, 3, 3, psize);
        sideHair.setTextureOffset(32, 32).addBox(-5.0f, -7.2f, 0.4f, 1, 3, 3, psize);
        sideHair.setTextureOffset(22, 37).addBox(4.0f + sizeChignon, -2.0f, 1.5f, 1, 2, 2, sizeChignon);
        sideHair.setTextureOffset(16, 37).addBox(-5.0f - sizeChignon, -2.0f, 1.5f, 1, 2, 2, sizeChignon);
        bipedHead.setTextureOffset(24, 37).addBox(-1.0f, -8.4f, 4.2f, 2, 3, 4, psize); // カバー
        sideHair.setTextureOffset(36, 44).addBox( 4.1f, -8.4f, 1.0f, 4, 3, 2, psize); // 左
        sideHair.setTextureOffset(24, 44).addBox(-8.1f, -8.4f, 1.0f, 4, 3, 2, psize); // 右
        // ポニーテール
        bunchPony = new MMM_ModelRenderer(this);
        // The X rotations of the pony and back bunches set here are replaced every frame by
        // setRotationAngles.
        bunchPony.setRotationPoint(0.0f, -6.0f, 4.0f);
        bunchPony.setTextureOffset(24, 49).addBox(-1.0f, 0.0f, 0.0f, 2, 13, 2, psize); // 共通
        bipedHead.addChild(bunchPony);
        bunchPonyLeft = new MMM_ModelRenderer(this);
        bunchPonyLeft.setRotationPoint(0.0f, -5.6f, 3.75f);
        bunchPonyLeft.setMirror(true);
        bunchPonyLeft.setTextureOffset(4, 54).addBox(0.0f, 1.4f, 0.0f, 2, 9, 1, psize); // 左
        bunchPonyLeft.setRotateAngle(angle_PonyTail, 0.0f, -0.5235988f);
        bipedHead.addChild(bunchPonyLeft);
        bunchPonyRight = new MMM_ModelRenderer(this);
        bunchPonyRight.setRotationPoint(0.0f, -5.6f, 3.75f);
        bunchPonyRight.setTextureOffset(4, 54).addBox(-2.0f, 1.4f, 0.0f, 2, 9, 1, psize); // 右
        bunchPonyRight.setRotateAngle(angle_PonyTail, 0.0f, 0.5235988f);
        bipedHead.addChild(bunchPonyRight);
        // バックバンチ
        bunchBackBottom = new MMM_ModelRenderer(this);
        bunchBackBottom.setRotationPoint(0.0f, -0.5f, 3.0f);
        bunchBackBottom.setRotateAngleX(angle_BackBottomBunch);
        bunchBackBottom.setTextureOffset(16, 56).addBox(-1.0f, 0.0f, -1.0f, 2, 6, 2, psize); // 下
        bipedHead.addChild(bunchBackBottom);
        bunchBackLeft = new MMM_ModelRenderer(this);
        bunchBackLeft.setRotationPoint(3.5f, 0.0f, 3.5f);
        bunchBackLeft.setMirror(true);
        bunchBackLeft.setTextureOffset(0, 54).addBox(-0.5f, -0.5f, -0.5f, 1, 9, 1, psize); // 左
        bunchBackLeft.setRotateAngle(angle_BackSideBunch, 0.0f, -0.2094395f);
        bipedHead.addChild(bunchBackLeft);
        bunchBackRight = new MMM_ModelRenderer(this);
        bunchBackRight.setRotationPoint(-3.5f, 0.0f, 3.5f);
        bunchBackRight.setTextureOffset(0, 54).addBox(-0.5f, -0.5f, -0.5f, 1, 9, 1, psize); // 右
        bunchBackRight.setRotateAngle(angle_BackSideBunch, 0.0f, 0.2094395f);
        bipedHead.addChild(bunchBackRight);
        // サイドバンチ下部カバー
        MMM_ModelRenderer leftBunchBottom = new MMM_ModelRenderer(this);
        leftBunchBottom.setRotationPoint(4.5f, -1.0f, 2.5f);
        leftBunchBottom.setTextureOffset(40, 38).addBox(-0.5f, -0.5f, -0.5f, 1, 5, 1, psize); // 左
        leftBunchBottom.setRotateAngleZ(-0.3490659f);
        sideHair.addChild(leftBunchBottom);
        MMM_ModelRenderer rightBunchBottom = new MMM_ModelRenderer(this);
        rightBunchBottom.setRotationPoint(-4.5f, -1.0f, 2.5f);
        rightBunchBottom.setTextureOffset(36, 38).addBox(-0.5f, -0.5f, -0.5f, 1, 5, 1, psize); // 右
        rightBunchBottom.setRotateAngleZ(0.3490659f);
        sideHair.addChild(rightBunchBottom);
        // サイドバンチ
        bunchSideLeft = new MMM_ModelRenderer(this);
        bunchSideLeft.setRotationPoint(4.3f, -6.8f, 2.0f);
        bunchSideLeft.setTextureOffset(40, 49).addBox(0.0f, 0.0f, -1.0f, 2, 13, 2, psize); // 左
        sideHair.addChild(bunchSideLeft);
        bunchSideRight = new MMM_ModelRenderer(this);
        bunchSideRight.setRotationPoint(-4.3f, -6.8f, 2.0f);
        bunchSideRight.setTextureOffset(32, 49).addBox(-2.0f, 0.0f, -1.0f, 2, 13, 2, psize); // 右
        sideHair.addChild(bunchSideRight);
        // 襟首のバンダナ
        bipedHead.setTextureOffset(60, 38).addBox( 3.0F, 1.5F, -4F, 1, 0, 1, psize + sizeBand);
        bipedHead.setTextureOffset(60, 36).addBox(-4.0F, 1.5F, -4F, 1, 0, 1, psize + sizeBand);
        // 頭のリボン
        for (int i = 0; i < 2; i++) {
            // Pass 0 builds the mirrored +X ribbons (sign -1, box starting at x 0.4 or 0.0); pass
            // 1 builds the -X ribbons with positive Z tilt and boxes shifted left.
            float sign = i == 0 ? -1f : 1f;
            // 斜め上リボン 鏡写し
            MMM_ModelRenderer ribbonUp = new MMM_ModelRenderer(this, 1f, 1f, 0.55f);
            ribbonUp.setMirror(i == 0);
            ribbonUp.setRotationPoint(0.0f, -5.5f, 4.3f);
            ribbonUp.setRotateAngleZ(sign * 0.4886922f);
            ribbonUp.setTextureOffset(52, 32).addBox(i == 0 ? 0.4f : -5.4f, -0.6f, 0.0f, 5, 3, 1, psize); // 上
            // 下側リボン 鏡写し
            MMM_ModelRenderer ribbonBottom = new MMM_ModelRenderer(this, 1f, 1f, thicknessBackRibbon);
            ribbonBottom.setMirror(i == 0);
            ribbonBottom.setRotationPoint(0.0f, -5.5f, 4.025f);
            ribbonBottom.setRotateAngle(0.0872665f, 0.0f, sign * 0.4363323f);
            ribbonBottom.setTextureOffset(54, 36).addBox(i == 0 ? 0.0f : -2.0f, 1.5f, 0.0f, 2, 7, 1, psize);
            bipedHead.addChild(ribbonUp);
            bipedHead.addChild(ribbonBottom);
        }
        // 側頭部アクセサリ
        MMM_ModelRenderer sideAccessory = new MMM_ModelRenderer(this, scaleSideRibbon, scaleSideRibbon, thicknessSideRibbon);
        // The 90° Y rotation turns the plates' Z offsets sideways; the box on the negative side
        // starts 1.01 further out to cover its 1-unit depth, so it spans -(40/3 + psize) - 1.01 to
        // -(40/3 + psize) - 0.01, mirroring the other side's 40/3 + psize + 0.01 to + 1.01.
        sideAccessory.setRotationPoint(0.0f, -5.2f, 1.9f);
        sideAccessory.setRotateAngleY(1.570796f);
        sideAccessory.setTextureOffset(50, 52).addBox(-3.0f, -4.0f, 40.0f/3.0f + psize + 0.01f, 6, 7, 1, psize); // 右
        sideAccessory.setTextureOffset(50, 44).addBox(-3.0f, -4.0f, -40.0f/3.0f - psize - 1.01f, 6, 7, 1, psize); // 左
        sideHair.addChild(sideAccessory);
        // 側面髪束追加
        bipedHead.addChild(sideHair);
    }

    /**
     * 耳用Model定義。
     */
    protected abstract void initModelEar(float psize, float pyoffset);

    /**
     * 尻尾用Model定義。
     */
    protected abstract void initModelTail(float psize, float pyoffset);

    /**
     * 追加実装用Model定義。
     */
    protected abstract void initModelEx(float psize, float pyoffset);

    @Override
    public void setLivingAnimations(MMM_IModelCaps pEntityCaps, float limbSwing, float limbSwingAmount, float pRenderPartialTicks)
    {
        super.setLivingAnimations(pEntityCaps, limbSwing, limbSwingAmount, pRenderPartialTicks);

        // 表情の選択
        for (int i = 0; i < face.length; i++) {
            face[i].setVisible(false);
        }
        cheek.setVisible(false);

        // Begging takes priority over search-and-destroy, which takes priority over the normal
        // cheek and eye logic; the lunatic face shows with the cheek left hidden.
        if (stateBeg()) {
            // おねだり
            face[skin_Beg].setVisible(true);
            cheek.setVisible(true);
        } else if (stateSearchAndDestroy()) {
            // しゅーてぃんんんっ！！
            face[skin_Lunatic].setVisible(true);
        } else {
            // ほっぺ
            cheek.setVisible(MMM_ModelCapsHelper.getCapsValueBoolean(entityCaps, 134));

            // 目
            float t = getUniqueTime(entityTicksExisted + pRenderPartialTicks);
            // t is offset by getUniqueTime, so maids with different entityIdFactor values blink
            // out of step; a caps key 33 value below 8 switches to the tired face.
            if (MMM_ModelCapsHelper.getCapsValueInt(pEntityCaps, 33) < 8) {
                // 体力低下時
                int i = skin_Tired;
                // The three sines sum to between -3 and 3, so the blink plate replaces the tired
                // face only while their sum drops below -2.25.
                if (0.0f > mh_sin(t * 0.05f) + mh_sin(t * 0.13f) + mh_sin(t * 0.7f) + 2.25f) {
                    i = skin_Blink;
                }
                face[i].setVisible(true);
            } else {
                // blinking
                boolean wink = 0.0f > mh_sin(t * 0.05f) + mh_sin(t * 0.13f) + mh_sin(t * 0.7f) + 2.55f || stateAfterWork();
                // The normal threshold of -2.55 is crossed less often than the tired threshold of
                // -2.25, and stateAfterWork forces the blink plate; when neither holds, no face
                // overlay is shown.
                face[skin_Blink].setVisible(wink);
            }
        }
    }

    @Override
    public void setRotationAngles(float limbSwing, float limbSwingAmount, float pTicksExisted, float pHeadYaw, float pHeadPitch, float scale, MMM_IModelCaps pEntityCaps)
    {
        super.setRotationAngles(limbSwing, limbSwingAmount, pTicksExisted, pHeadYaw, pHeadPitch, scale, pEntityCaps);

        // 頭の傾きに合わせて髪束の角度を変える
        float hairAngleX = -bipedHead.getRotateAngleX() * (MMM_ModelCapsHelper.getCapsValueBoolean(entityCaps, 48) ? 0.75f : 0.675f);
        // With hairAngleX 0.3 the pony gets 0.3 and the back-bottom bunch 0.4396. With -0.3, the
        // pony and back-bottom clamp to 0 and the side pony bunches to 0.2618, while the back-side
        // bunches (-0.1255) and side bunches (-0.3) follow unclamped.
        bunchPony.setRotateAngleX(Math.max(0.0f, hairAngleX));
        bunchPonyLeft.setRotateAngleX(Math.max(angle_PonyTail, hairAngleX));
        bunchPonyRight.setRotateAngleX(Math.max(angle_PonyTail, hairAngleX));
        bunchBackBottom.setRotateAngleX(Math.max(0.0f, angle_BackBottomBunch + hairAngleX));
        bunchBackLeft.setRotateAngleX(angle_BackSideBunch + hairAngleX);
        bunchBackRight.setRotateAngleX(angle_BackSideBunch + hairAngleX);
        bunchSideLeft.setRotateAngleX(hairAngleX);
        bunchSideRight.setRotateAngleX(hairAngleX);
    }
}

/**
 * Rebuilds the head as one plain 8x8x8 unmirrored box with HeadMount and HeadTop attached, and
 * stores the caps object passed to each animation callback so subclasses can query maid state
 * while posing. Every caps-based query reads that stored object, so it answers for the entity most
 * recently passed to setLivingAnimations or setRotationAngles, and a subclass must call it after
 * one of those has run for the current frame. The other queries read inherited fields: the
 * isSneak, isWait and isRiding flags, the onGrounds array, dominantArm and entityIdFactor.
 */
public abstract class MaidModelHiFMBase extends MMM_ModelLittleMaidBase
{
    /**
     * Overwritten by both animation callbacks with the caps they receive, so the state queries
     * always see the latest entity handed to either one.
     */
    protected MMM_IModelCaps entityCaps;

    public MaidModelHiFMBase()
    {
        super();
    }

    public MaidModelHiFMBase(float psize)
    {
        super(psize);
    }

    public MaidModelHiFMBase(float psize, float pyoffset, int pTextureWidth, int pTextureHeight)
    {
        super(psize, pyoffset, pTextureWidth, pTextureHeight);
    }

    @Override
    public void initModel(float psize, float pyoffset)
    {
        super.initModel(psize, pyoffset);
        // The inherited head cubes are dropped and replaced by a single box inflated by psize, and
        // the head's mirror flag is switched off before the box is added.
        bipedHead.clearCubeList();
        bipedHead.setMirror(false);
        bipedHead.setTextureOffset(0, 0).addBox(-4.0f, -8.0f, -4.0f, 8, 8, 8, psize);
        bipedHead.addChild(HeadMount);
        bipedHead.addChild(HeadTop);
    }

    @Override
    public void setLivingAnimations(MMM_IModelCaps pEntityCaps, float limbSwing, float limbSwingAmount, float pRenderPartialTicks)
    {
        super.setLivingAnimations(pEntityCaps, limbSwing, limbSwingAmount, pRenderPartialTicks);
        entityCaps = pEntityCaps;
    }

    @Override
    public void setRotationAngles(float limbSwing, float limbSwingAmount, float pTicksExisted, float pHeadYaw, float pHeadPitch, float scale, MMM_IModelCaps pEntityCaps)
    {
        super.setRotationAngles(limbSwing, limbSwingAmount, pTicksExisted, pHeadYaw, pHeadPitch, scale, pEntityCaps);
        entityCaps = pEntityCaps;
    }

    /**
     * メイド様お料理中？
     */
    public final boolean stateCooking()
    {
        // True only when the sneak flag and caps key 266 are both set, so it is a narrower case of
        // stateWorking.
        return isSneak && stateWorking();
    }

    /**
     * メイド様作業中？
     */
    public final boolean stateWorking()
    {
        return MMM_ModelCapsHelper.getCapsValueBoolean(entityCaps, 266);
    }

    /**
     * メイド様しゅーてぃん？
     */
    public final boolean stateSearchAndDestroy()
    {
        // Requires caps keys 257 and 266 together; 266 alone is what stateWorking tests.
        return MMM_ModelCapsHelper.getCapsValueBoolean(entityCaps, 257) &&
                MMM_ModelCapsHelper.getCapsValueBoolean(entityCaps, 266);
    }

    /**
     * メイド様作業後？
     */
    public final boolean stateAfterWork() {
        // True once caps key 267 is set while key 266 is not, so it and stateWorking are never
        // true together.
        return MMM_ModelCapsHelper.getCapsValueBoolean(entityCaps, 267) &&
                !MMM_ModelCapsHelper.getCapsValueBoolean(entityCaps, 266);
    }

    /**
     * メイド様遊び中？
     */
    public final boolean statePlaying()
    {
        return MMM_ModelCapsHelper.getCapsValueBoolean(entityCaps, 260);
    }

    /**
     * メイド様パンチ！
     */
    public final boolean stateStrike()
    {
        // Caps key 268 must be set and key 270 unset.
        return MMM_ModelCapsHelper.getCapsValueBoolean(entityCaps, 268) &&
                !MMM_ModelCapsHelper.getCapsValueBoolean(entityCaps, 270);
    }

    /**
     * メイド様おねだり中？
     */
    public final boolean stateBeg()
    {
        return MMM_ModelCapsHelper.getCapsValueBoolean(entityCaps, 261);
    }

    /**
     * メイド様自由気まま？
     */
    public final boolean stateFreedom()
    {
        return MMM_ModelCapsHelper.getCapsValueBoolean(entityCaps, 258);
    }

    /**
     * メイド様追跡中？
     */
    public final boolean stateTracer()
    {
        return MMM_ModelCapsHelper.getCapsValueBoolean(entityCaps, 259);
    }

    /**
     * メイド様おすわり中？
     */
    public final boolean stateSneak() {
        return isSneak;
    }
    /**
     * メイド様おやすみ状態？
     */
    public final boolean stateWait()
    {
        return isWait;
    }

    /**
     * メイド様乗馬中？
     */
    public final boolean stateRiding()
    {
        return isRiding;
    }

    /**
     * メイド様雨に濡れた？
     */
    public final boolean stateExposureToRain()
    {
        return MMM_ModelCapsHelper.getCapsValueBoolean(entityCaps, 48) &&
                !MMM_ModelCapsHelper.getCapsValueBoolean(entityCaps, 55);
    }

    /**
     * メイド様腕振り中？
     */
    public final boolean stateSwingArm()
    {
        // Either of the first two onGrounds entries above zero counts; both at exactly 0 gives
        // false.
        return onGrounds[0] > 0.0f || onGrounds[1] > 0.0f;
    }

    /**
     * メイド様落下中？
     */
    public final boolean stateFall() {
        // The comparison is strict, so a caps key 101 value of exactly -0.5 is not a fall.
        return MMM_ModelCapsHelper.getCapsValueDouble(entityCaps, 101) < -0.5d;
    }

    /**
     * メイド様右利き
     */
    public final boolean isRightHander()
    {
        return dominantArm == 0;
    }

    /**
     * メイド様左利き
     */
    public final boolean isLeftHander()
    {
        return dominantArm == 1;
    }

    /**
     * メイド様のユニークな経過時間
     */
    public final float getUniqueTime(float ticksExisted)
    {
        // The % binds tighter than +, so only entityIdFactor is wrapped: ticks 10 with
        // entityIdFactor 70000 gives 10 + 4464 = 4474.
        return ticksExisted + entityIdFactor % 65536.0f;
    }

    /**
     * メイド様のエンティティ識別番号
     */
    public final int getEntityId()
    {
        // The float product is truncated toward zero by the int cast.
        return (int)(entityIdFactor * 0.0142857f);
    }
}

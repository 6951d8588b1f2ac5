// An animation effect that is told when it has finished.
package unnamed;

public interface SpecialEffectInfo {
    void completeSpecialEffect();
}

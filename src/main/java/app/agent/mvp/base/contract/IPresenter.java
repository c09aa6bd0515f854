package app.agent.mvp.base.contract;

/**
 * The presenter a screen is told of through setPresenter.
 */
public interface IPresenter {
}

package com.zalderia.ui.cardinfo;

import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import com.zalderia.staff.domain.BankCardData;
import com.zalderia.staff.domain.Card;

public class CardInfoViewState extends moxy.viewstate.MvpViewState<CardInfoView> implements CardInfoView {

    @Override
    public void openHistory() {
        OpenHistoryScreenCommand command = new OpenHistoryScreenCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (CardInfoView v : views) {
            v.openHistory();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showConnectionError() {
        NetworkErrorCommand command = new NetworkErrorCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (CardInfoView v : views) {
            v.showConnectionError();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showCardInfo(BankCardData cardData, Card card) {
        // The command captures the same two arguments the views get, so a later apply() call repeats
        // this exact call. Null values are stored and forwarded as given.
        ShowCardsInfoCommand command = new ShowCardsInfoCommand(cardData, card);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (CardInfoView v : views) {
            v.showCardInfo(cardData, card);
        }
        viewCommands.afterApply(command);
    }

    public class OpenHistoryScreenCommand extends ViewCommand<CardInfoView> {
        OpenHistoryScreenCommand() {
            super("openHistoryScreen", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CardInfoView cView) {
            cView.openHistory();
        }
    }

    /**
     * This is the only command here that holds data. The fields keep the references passed in, not
     * copies, so changes made to those objects afterwards show up when apply() replays them.
     */
    public class ShowCardsInfoCommand extends ViewCommand<CardInfoView> {
        public final BankCardData cardData;
        public final Card card;

        ShowCardsInfoCommand(BankCardData cardData, Card card) {
            // This passes AddToEndSingleStrategy.class where every other command in these files passes OneExecutionStateStrategy.class.
            super("showCardsInfo", AddToEndSingleStrategy.class);
            this.cardData = cardData;
            this.card = card;
        }

        @Override
        public void apply(CardInfoView cView) {
            cView.showCardInfo(cardData, card);
        }
    }

    public class NetworkErrorCommand extends ViewCommand<CardInfoView> {
        NetworkErrorCommand() {
            super("networkIsOfflineError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CardInfoView cView) {
            cView.showConnectionError();
        }
    }
}

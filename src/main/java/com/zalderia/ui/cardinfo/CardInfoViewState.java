package com.zalderia.ui.cardinfo;

import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import com.zalderia.staff.domain.BankCardData;
import com.zalderia.staff.domain.Card;

public class CardInfoViewState extends moxy.viewstate.MvpViewState<CardInfoView> implements CardInfoView {

    @Override
    public void openHistoryScreen() {
        OpenHistoryScreenCommand command = new OpenHistoryScreenCommand();
        f.b(command);
        if (O()) {
            return;
        }
        for (CardInfoView v : g) {
            v.openHistoryScreen();
        }
        f.a(command);
    }

    @Override
    public void networkIsOfflineError() {
        NetworkErrorCommand command = new NetworkErrorCommand();
        f.b(command);
        if (O()) {
            return;
        }
        for (CardInfoView v : g) {
            v.networkIsOfflineError();
        }
        f.a(command);
    }

    @Override
    public void showCardsInfo(BankCardData cardData, Card card) {
        // The command captures the same two arguments the views get, so a later a() call repeats
        // this exact call. Null values are stored and forwarded as given.
        ShowCardsInfoCommand command = new ShowCardsInfoCommand(cardData, card);
        f.b(command);
        if (O()) {
            return;
        }
        for (CardInfoView v : g) {
            v.showCardsInfo(cardData, card);
        }
        f.a(command);
    }

    public class OpenHistoryScreenCommand extends b<CardInfoView> {
        OpenHistoryScreenCommand() {
            super("openHistoryScreen", c.class);
        }

        @Override
        public void a(CardInfoView cView) {
            cView.openHistoryScreen();
        }
    }

    /**
     * This is the only command here that holds data. The fields keep the references passed in, not
     * copies, so changes made to those objects afterwards show up when a() replays them.
     */
    public class ShowCardsInfoCommand extends b<CardInfoView> {
        public final BankCardData cardData;
        public final Card card;

        ShowCardsInfoCommand(BankCardData cardData, Card card) {
            // This passes a.class where every other command in these files passes c.class.
            super("showCardsInfo", a.class);
            this.cardData = cardData;
            this.card = card;
        }

        @Override
        public void a(CardInfoView cView) {
            cView.showCardsInfo(cardData, card);
        }
    }

    public class NetworkErrorCommand extends b<CardInfoView> {
        NetworkErrorCommand() {
            super("networkIsOfflineError", c.class);
        }

        @Override
        public void a(CardInfoView cView) {
            cView.networkIsOfflineError();
        }
    }
}

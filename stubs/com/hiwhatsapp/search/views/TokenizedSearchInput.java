// Stands in for the host app's search input: keeps which of its buttons was clicked last.
package com.hiwhatsapp.search.views;

import com.hiwhatsapp.search.SearchViewModel;

public class TokenizedSearchInput {
    public SearchViewModel viewModel;
    public String clickedButton;

    public void onClearButtonClicked() {
        clickedButton = "clear";
    }

    public void onBackButtonClicked() {
        clickedButton = "back";
    }

    public void onFilterButtonClicked() {
        clickedButton = "filter";
    }

    public void onTokenClicked() {
        clickedButton = "token";
    }
}

package com.norravik.model.response;

/**
 * A family member's portfolio row: the same fields as the owner's row.
 */
public class FamilyMemberPortfolioDatum extends PortfolioResponseListObject {
}

package com.example.main.fibre;

/** Consult our Dietician (home row 20): the dietitian consultation, kept as Order keeps a chart. */
public class Consult extends Order {
    {
        // This initializer runs after Order's field defaults and before onCreate, so these values
        // replace them.
        title = "Consult our Dietician";
        product = "dietitian.consultation";
        orderKey = "dietitian";
        infoKey = "info";
    }
}
